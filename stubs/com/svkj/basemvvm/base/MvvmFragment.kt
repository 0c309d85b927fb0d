/*
 * Stand-in for the MVVM library's fragment base (com.svkj.basemvvm), which no registry serves.
 * The view is getLayoutId() inflated; once created it is bound, the view model is created once,
 * then setupView, initData (on the first resume when isLazyLoad) and initListener run.
 */
package com.svkj.basemvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

abstract class MvvmFragment : Fragment() {
    val TAG: String = javaClass.simpleName
    var mViewDataBinding: Any? = null
    private var viewModel: BaseViewModel? = null
    private var dataLoaded = false

    abstract fun getLayoutId(): Int
    open fun createViewModel(): BaseViewModel? = null
    open fun getViewModel(): BaseViewModel? = viewModel
    open fun setupView(view: View) {}
    open fun initData() {}
    open fun initListener() {}
    open fun getPageType(): Int = 0
    open fun isTitleBarVisible(): Boolean = true
    open fun isLazyLoad(): Boolean = false
    open fun getBindingVariable(): Int = 0

    fun <T : BaseViewModel> provideViewModel(type: Class<T>): T =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))[type]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewDataBinding = bindLayout(view, getLayoutId())
        viewModel = createViewModel()
        setupView(view)
        if (!isLazyLoad()) loadData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadData() {
        if (dataLoaded) return
        dataLoaded = true
        initData()
    }
}
