/*
 * View model of the drama detail screen; the screen keeps no state of its own here.
 */
package com.quaretro.day.ui

import android.app.Application
import com.svkj.basemvvm.base.BaseViewModel

class DramaDetailActivityViewModel(application: Application) : BaseViewModel(application)
