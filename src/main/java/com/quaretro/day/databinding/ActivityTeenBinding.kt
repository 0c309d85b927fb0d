/*
 * Binding of layout activity_teen, written by hand in the form of a generated one: the views that
 * the code reads, found by id in the bound root.
 */
package com.quaretro.day.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quaretro.day.widget.PasswordInputView
import com.galderel.qbmfjc.R

class ActivityTeenBinding(val root: View) {
    val clRoot: ViewGroup = root.findViewById(R.id.clRoot)
    val ivBack: ImageView = root.findViewById(R.id.ivBack)
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val llPreview: View = root.findViewById(R.id.llPreview)
    val tvTeenTip: TextView = root.findViewById(R.id.tvTeenTip)
    val tvTeenDesc: TextView = root.findViewById(R.id.tvTeenDesc)
    val tvStart: TextView = root.findViewById(R.id.tvStart)
    val clPsw: View = root.findViewById(R.id.clPsw)
    val tvPswTitle: TextView = root.findViewById(R.id.tvPswTitle)
    val pswInput: PasswordInputView = root.findViewById(R.id.pswInput)
    val tvConfirm: TextView = root.findViewById(R.id.tvConfirm)

    companion object {
        @JvmStatic fun bind(root: View) = ActivityTeenBinding(root)
    }
}
