/*
 * Binding of layout fragment_mine, written by hand in the form of a generated one: the views that
 * the code reads, found by id in the bound root.
 */
package com.quaretro.day.databinding

import android.view.View
import android.widget.ImageView
import com.quaretro.day.widget.HandForm
import com.galderel.qbmfjc.R

class FragmentMineBinding(@JvmField val root: View) {
    @JvmField val ivHead: ImageView = root.findViewById(R.id.ivHead)
    @JvmField val hfYoung: HandForm = root.findViewById(R.id.hfYoung)
    @JvmField val hfSecret: HandForm = root.findViewById(R.id.hfSecret)
    @JvmField val hfCenter: HandForm = root.findViewById(R.id.hfCenter)
    @JvmField val hfSuggest: HandForm = root.findViewById(R.id.hfSuggest)
    @JvmField val hfProxy: HandForm = root.findViewById(R.id.hfProxy)
    @JvmField val hfAbout: HandForm = root.findViewById(R.id.hfAbout)
    @JvmField val hfContact: HandForm = root.findViewById(R.id.hfContact)

    companion object {
        @JvmStatic fun bind(root: View) = FragmentMineBinding(root)
    }
}
