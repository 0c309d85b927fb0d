/*
 * Checks that the launcher activity is HomeSplashActivity and that every activity the manifest
 * registers in this test's package builds under Robolectric and shows one TextView, as first child
 * of the content frame, whose text is its own simple class name.
 */
package com.galderel.qbmfjc.amohwh7

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Amohwh7ScreensTest {
    @Test
    fun eachRegisteredScreenShowsItsOwnLayout() {
        val app = RuntimeEnvironment.getApplication()
        val pm = app.packageManager
        assertEquals("com.quaretro.day.ui.HomeSplashActivity",
            pm.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
        val screens = pm.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
            .map { it.name }.filter { it.startsWith(javaClass.`package`!!.name + ".") }
        // The count pins the manifest to 31 such screens, so adding or removing one must change
        // it.
        assertEquals(31, screens.size)
        for (name in screens) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<Activity>
            Robolectric.buildActivity(type, Intent(app, type)).setup().use {
                val content = it.get().findViewById<ViewGroup>(android.R.id.content)
                // substringAfterLast('.') turns a.b.Screen into Screen, the text expected.
                assertEquals(name.substringAfterLast('.'), (content.getChildAt(0) as TextView).text.toString())
            }
        }
    }
}
