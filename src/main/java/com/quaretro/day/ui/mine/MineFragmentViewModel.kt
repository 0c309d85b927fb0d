/*
 * View model of the mine tab; the tab keeps no state of its own here.
 */
package com.quaretro.day.ui.mine

import android.app.Application
import com.svkj.basemvvm.base.BaseViewModel

class MineFragmentViewModel(application: Application) : BaseViewModel(application)
