/*
 * View model of the teen-mode screen; the screen keeps its state in the activity.
 */
package com.quaretro.day.ui.teen

import android.app.Application
import com.svkj.basemvvm.base.BaseViewModel

class TeenActivityViewModel(application: Application) : BaseViewModel(application)
