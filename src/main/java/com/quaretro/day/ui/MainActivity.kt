/*
 * The main screen: a fragment frame above four tabs. Each tab click runs its view-model command;
 * MainTabObserver then shows the tab's fragment and animates the background to its colour. The
 * first tab is home when tracking is all enabled, otherwise theater (as HomeTheaterSwitcher picks),
 * and it is shown without the tab-switch ad.
 */
package com.quaretro.day.ui

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.listener.MainBackgroundColorListener
import app.listener.MainTabObserver
import com.galderel.qbmfjc.R
import com.quaretro.day.databinding.ActivityMainBinding
import com.quaretro.day.ui.home.HomeFragment
import com.quaretro.day.ui.mine.MineFragment
import com.quaretro.day.ui.theater.TheaterFragment
import com.quaretro.day.ui.video.VideoFragment
import com.svkj.basemvvm.base.MvvmActivity
import com.svkj.lib_trackz.TrackManager

class MainActivity : MvvmActivity() {
    @JvmField var homeFragment: HomeFragment? = null
    @JvmField var theaterFragment: TheaterFragment? = null
    @JvmField var videoFragment: VideoFragment? = null
    @JvmField var mineFragment: MineFragment? = null
    @JvmField var currentFragment: Fragment? = null
    @JvmField var currentBackgroundColor = Color.WHITE
    /** When set, the next tab change asks for no tab-switch ad. */
    @JvmField var skipTabAd = false
    @JvmField val fragmentManager: FragmentManager = supportFragmentManager
    lateinit var binding: ActivityMainBinding

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun createViewModel(): MainActivityViewModel =
        provideViewModel(MainActivityViewModel::class.java)

    override fun getViewModel(): MainActivityViewModel = super.getViewModel() as MainActivityViewModel

    override fun initView() {
        binding = mViewDataBinding as ActivityMainBinding
        val vm = getViewModel()
        binding.tabHome.setOnClickListener { vm.homeTabCommand.call() }
        binding.tabTheater.setOnClickListener { vm.theaterTabCommand.call() }
        binding.tabVideo.setOnClickListener { vm.videoTabCommand.call() }
        binding.tabMine.setOnClickListener { vm.mineTabCommand.call() }
    }

    override fun initData() {
        getViewModel().selectedTab.observe(this, MainTabObserver(this))
        skipTabAd = true
        getViewModel().selectedTab.value = if (TrackManager.getInstance().isAllEnable) 0 else 1
    }

    fun animateBackgroundColor(from: Int, to: Int) {
        currentBackgroundColor = to
        ValueAnimator.ofArgb(from, to).apply {
            duration = 300L
            addUpdateListener(MainBackgroundColorListener(this@MainActivity))
        }.start()
    }
}
