/*
 * Binding of layout activity_suggestion, written by hand in the form of a generated one: the views that
 * the code reads, found by id in the bound root.
 */
package com.quaretro.day.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.galderel.qbmfjc.R

class ActivitySuggestionBinding(@JvmField val root: View) {
    @JvmField val ivBack: ImageView = root.findViewById(R.id.ivBack)
    @JvmField val typeFunction: TextView = root.findViewById(R.id.typeFunction)
    @JvmField val typeContent: TextView = root.findViewById(R.id.typeContent)
    @JvmField val typeOther: TextView = root.findViewById(R.id.typeOther)
    @JvmField val contentEdit: EditText = root.findViewById(R.id.contentEdit)
    @JvmField val contactEdit: EditText = root.findViewById(R.id.contactEdit)
    @JvmField val tvSubmit: TextView = root.findViewById(R.id.tvSubmit)

    companion object {
        @JvmStatic fun bind(root: View) = ActivitySuggestionBinding(root)
    }
}
