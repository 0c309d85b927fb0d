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

class ActivityTeenBinding(@JvmField val root: View) {
    @JvmField val clRoot: ViewGroup = root.findViewById(R.id.clRoot)
    @JvmField val ivBack: ImageView = root.findViewById(R.id.ivBack)
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val llPreview: View = root.findViewById(R.id.llPreview)
    @JvmField val tvTeenTip: TextView = root.findViewById(R.id.tvTeenTip)
    @JvmField val tvTeenDesc: TextView = root.findViewById(R.id.tvTeenDesc)
    @JvmField val tvStart: TextView = root.findViewById(R.id.tvStart)
    @JvmField val clPsw: View = root.findViewById(R.id.clPsw)
    @JvmField val tvPswTitle: TextView = root.findViewById(R.id.tvPswTitle)
    @JvmField val pswInput: PasswordInputView = root.findViewById(R.id.pswInput)
    @JvmField val tvConfirm: TextView = root.findViewById(R.id.tvConfirm)

    companion object {
        @JvmStatic fun bind(root: View) = ActivityTeenBinding(root)
    }
}
