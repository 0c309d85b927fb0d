/*
 * Shows a toast with the given text and duration through the application context when run.
 */
package n.i.a.a

import android.widget.Toast
import com.galderel.adlib.base.BaseAdApp

class ToastRunnable(private val text: CharSequence, private val duration: Int) : Runnable {
    override fun run() {
        Toast.makeText(BaseAdApp.app, text, duration).show()
    }
}
