/*
 * Suggestion form: an optional type chosen among three chips, the content and a contact; submit
 * checks both texts, thanks the user and closes.
 */
package com.quaretro.day.ui.mine

import android.view.View
import app.listener.mine.SuggestionBackClickListener
import app.listener.mine.SuggestionSelectClickListener
import app.listener.mine.SuggestionSubmitClickListener
import com.galderel.qbmfjc.R
import com.quaretro.day.databinding.ActivitySuggestionBinding
import com.svkj.basemvvm.base.MvvmActivity

class SuggestionActivity : MvvmActivity() {
    lateinit var binding: ActivitySuggestionBinding

    /**
     * The type chip now selected, or null; SuggestionSelectClickListener keeps at most one.
     */
    @JvmField
    var selectedView: View? = null

    override fun getLayoutId(): Int = R.layout.activity_suggestion

    override fun initView() {
        binding = mViewDataBinding as ActivitySuggestionBinding
        binding.ivBack.setOnClickListener(SuggestionBackClickListener(this))
        val select = SuggestionSelectClickListener(this)
        binding.typeFunction.setOnClickListener(select)
        binding.typeContent.setOnClickListener(select)
        binding.typeOther.setOnClickListener(select)
        binding.tvSubmit.setOnClickListener(SuggestionSubmitClickListener(this))
    }
}
