/*
 * On/off switch of the settings rows (HandForm's sb_switch); the theme's accent colours the
 * checked state.
 */
package com.quaretro.day.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

class SwitchButton(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs)
