/*
 * View model of the video tab; the screen keeps no state of its own here.
 */
package com.quaretro.day.ui.video

import android.app.Application
import com.svkj.basemvvm.base.BaseViewModel

class VideoFragmentViewModel(application: Application) : BaseViewModel(application)
