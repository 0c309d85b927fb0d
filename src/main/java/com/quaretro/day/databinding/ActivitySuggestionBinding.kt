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

class ActivitySuggestionBinding(val root: View) {
    val ivBack: ImageView = root.findViewById(R.id.ivBack)
    val typeFunction: TextView = root.findViewById(R.id.typeFunction)
    val typeContent: TextView = root.findViewById(R.id.typeContent)
    val typeOther: TextView = root.findViewById(R.id.typeOther)
    val contentEdit: EditText = root.findViewById(R.id.contentEdit)
    val contactEdit: EditText = root.findViewById(R.id.contactEdit)
    val tvSubmit: TextView = root.findViewById(R.id.tvSubmit)

    companion object {
        @JvmStatic fun bind(root: View) = ActivitySuggestionBinding(root)
    }
}
