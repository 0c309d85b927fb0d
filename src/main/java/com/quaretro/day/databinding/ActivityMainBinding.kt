/*
 * Binding of layout activity_main, written by hand in the form of a generated one: the views that
 * the code reads, found by id in the bound root.
 */
package com.quaretro.day.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galderel.qbmfjc.R

class ActivityMainBinding(@JvmField val root: View) {
    @JvmField val mainLayout: LinearLayout = root.findViewById(R.id.mainLayout)
    @JvmField val tabHome: TextView = root.findViewById(R.id.tabHome)
    @JvmField val tabTheater: TextView = root.findViewById(R.id.tabTheater)
    @JvmField val tabVideo: TextView = root.findViewById(R.id.tabVideo)
    @JvmField val tabMine: TextView = root.findViewById(R.id.tabMine)

    companion object {
        @JvmStatic fun bind(root: View) = ActivityMainBinding(root)
    }
}
