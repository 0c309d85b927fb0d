/*
 * Holds the main screen's selected tab (0 home, 1 theater, 2 video, 3 mine), which MainActivity
 * observes with MainTabObserver, and the four tab commands that set it.
 */
package com.quaretro.day.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.listener.HomeTabCallback
import app.listener.MineTabCallback
import app.listener.TheaterTabCallback
import app.listener.VideoTabCallback
import com.svkj.basemvvm.base.BaseViewModel
import mvvm.binding.command.CommandAction

class MainActivityViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val selectedTab = MutableLiveData<Int>()

    val homeTabCommand: CommandAction = HomeTabCallback(this)
    val theaterTabCommand: CommandAction = TheaterTabCallback(this)
    val videoTabCommand: CommandAction = VideoTabCallback(this)
    val mineTabCommand: CommandAction = MineTabCallback(this)
}
