/*
 * Binding of layout fragment_theater, written by hand in the form of a generated one: the views that
 * the code reads, found by id in the bound root.
 */
package com.quaretro.day.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaretro.day.widget.PosterView
import com.galderel.qbmfjc.R

class FragmentTheaterBinding(@JvmField val root: View) {
    @JvmField val tvTeenager: TextView = root.findViewById(R.id.tvTeenager)
    @JvmField val poster1: PosterView = root.findViewById(R.id.poster1)
    @JvmField val poster2: PosterView = root.findViewById(R.id.poster2)
    @JvmField val poster3: PosterView = root.findViewById(R.id.poster3)
    @JvmField val llChange: View = root.findViewById(R.id.llChange)
    @JvmField val ivChange: ImageView = root.findViewById(R.id.ivChange)
    @JvmField val rvRecently: RecyclerView = root.findViewById(R.id.rvRecently)
    @JvmField val rvChoiceness: RecyclerView = root.findViewById(R.id.rvChoiceness)

    companion object {
        @JvmStatic fun bind(root: View) = FragmentTheaterBinding(root)
    }
}
