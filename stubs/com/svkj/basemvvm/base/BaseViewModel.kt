/*
 * Stand-in for the base view model of the MVVM library (com.svkj.basemvvm), which no registry
 * serves: an AndroidViewModel that the screens' view models extend.
 */
package com.svkj.basemvvm.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application)
