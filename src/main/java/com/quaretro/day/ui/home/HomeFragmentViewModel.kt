/*
 * View model of the home tab; the screen keeps no state of its own here.
 */
package com.quaretro.day.ui.home

import android.app.Application
import com.svkj.basemvvm.base.BaseViewModel

class HomeFragmentViewModel(application: Application) : BaseViewModel(application)
