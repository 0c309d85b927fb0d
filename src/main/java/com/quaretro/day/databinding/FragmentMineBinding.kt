/*
 * Binding of layout fragment_mine, written by hand in the form of a generated one: the views that
 * the code reads, found by id in the bound root.
 */
package com.quaretro.day.databinding

import android.view.View
import android.widget.ImageView
import com.quaretro.day.widget.HandForm
import com.galderel.qbmfjc.R

class FragmentMineBinding(val root: View) {
    val ivHead: ImageView = root.findViewById(R.id.ivHead)
    val hfYoung: HandForm = root.findViewById(R.id.hfYoung)
    val hfSecret: HandForm = root.findViewById(R.id.hfSecret)
    val hfCenter: HandForm = root.findViewById(R.id.hfCenter)
    val hfSuggest: HandForm = root.findViewById(R.id.hfSuggest)
    val hfProxy: HandForm = root.findViewById(R.id.hfProxy)
    val hfAbout: HandForm = root.findViewById(R.id.hfAbout)
    val hfContact: HandForm = root.findViewById(R.id.hfContact)

    companion object {
        @JvmStatic fun bind(root: View) = FragmentMineBinding(root)
    }
}
