/*
 * Stand-in for the MVVM library's activity base (com.svkj.basemvvm), which no registry serves.
 * onCreate shows getLayoutId(), binds it, creates the view model once, then runs initView,
 * initData and initListener in that order.
 */
package com.svkj.basemvvm.base

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

abstract class MvvmActivity : AppCompatActivity() {
    var mViewDataBinding: Any? = null
    private var viewModel: BaseViewModel? = null

    abstract fun getLayoutId(): Int
    open fun createViewModel(): BaseViewModel? = null
    open fun getViewModel(): BaseViewModel? = viewModel
    open fun initView() {}
    open fun initData() {}
    open fun initListener() {}
    open fun getPageType(): Int = 0
    open fun isFullScreen(): Boolean = false
    open fun getBindingVariable(): Int = 0

    fun <T : BaseViewModel> provideViewModel(type: Class<T>): T =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[type]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(getLayoutId())
        mViewDataBinding = bindLayout(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0), getLayoutId())
        viewModel = createViewModel()
        initView()
        initData()
        initListener()
    }
}
