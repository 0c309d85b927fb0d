/*
 * The app's start (not a test; surefire skips it unless named): `mvn -q test -Dtest=AppStart`.
 * Launches the manifest's MAIN/LAUNCHER activity under Robolectric, lets the app run its own
 * course and prints each screen that comes up: its activity and the texts it shows.
 */
package com.quaretro.day

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.AppDriver

@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var screen = AppDriver.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        show(screen)
        var quietMs = 0L
        // Follows the screens the app opens until none comes for ten seconds of its clock.
        while (quietMs < 10_000) {
            AppDriver.idle(); quietMs += 500
            screen = AppDriver.next(screen)?.also { quietMs = 0; show(it) } ?: screen
        }
    }

    private fun show(screen: Activity) {
        AppDriver.idle()
        println("== ${screen.javaClass.name}")
        AppDriver.texts(screen.window.decorView).forEach { println("   $it") }
    }
}
