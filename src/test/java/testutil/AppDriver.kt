package testutil

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives the app as a user would: from the launcher activity, following each started screen. */
object AppDriver {
    /** Runs the main looper's clock forward. */
    fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Creates, starts and resumes the activity that [intent] names, as the system would. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The screen that [from] started last, opened; null when it started none. */
    fun next(from: Activity): Activity? = shadowOf(from).nextStartedActivity?.let { open(it) }

    /** Launches the manifest's MAIN/LAUNCHER activity and follows the app until [type] shows. */
    fun <T : Activity> startApp(type: Class<T>, maxMs: Long = 20_000): T {
        val app = RuntimeEnvironment.getApplication()
        var screen = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        var waited = 0L
        while (!type.isInstance(screen) && waited < maxMs) {
            idle(); waited += 500
            screen = next(screen) ?: screen
        }
        return type.cast(screen)!!
    }

    /** The visible texts under [view], in layout order. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }
}
