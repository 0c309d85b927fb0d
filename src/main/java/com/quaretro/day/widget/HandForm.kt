/*
 * Settings-style row view that inflates layout_hand_form and configures its icon, title, switch
 * and bottom divider from HandForm XML attributes. A tap on the row toggles the switch when it is
 * visible, and the switch's own change listener reports the new state through one optional
 * callback; with the switch hidden, the tap reports the current state itself. Setting blocked
 * makes the row take every touch before its children see it.
 */
package com.quaretro.day.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaretro.day.R.styleable
import com.galderel.qbmfjc.R

class HandForm : ConstraintLayout {
    /**
     * When true, onInterceptTouchEvent claims every event, so child views such as the switch get
     * none and the touch goes to this row's own click handling.
     */
    var blocked : Boolean = false
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return blocked || super.onInterceptTouchEvent(ev)
    }

    private val icon: ImageView
    private val title: TextView
    private val switchButton: SwitchButton
    private val line: View

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        LayoutInflater.from(context).inflate(R.layout.layout_hand_form, this, true)
        icon = findViewById(R.id.iv_icon)
        title = findViewById(com.galderel.adlib.R.id.tv_title)
        switchButton = findViewById(R.id.sb_switch)
        line = findViewById(R.id.view_line)

        // Without an AttributeSet, the views keep the defaults from the inflated layout.
        attributeSet?.apply {
            context.obtainStyledAttributes(this, styleable.HandForm).apply {
                title.text = getString(styleable.HandForm_is_title) ?: ""
                // A value of 0 means no icon attribute was given, and the icon is then removed
                // from layout with GONE.
                getResourceId(styleable.HandForm_is_icon, 0).apply {
                    if (this != 0) {
                        icon.setImageResource(this)
                        icon.visibility = VISIBLE
                    } else {
                        icon.visibility = GONE
                    }
                }
                // When the attributes are absent, the switch and the bottom line default to shown
                // and the switch defaults to unchecked.
                switchButton.visibility = if (getBoolean(styleable.HandForm_is_switch, true)) {
                    VISIBLE
                } else {
                    GONE
                }
                switchButton.isChecked = getBoolean(styleable.HandForm_is_switch_check, false)
                line.visibility = if (!getBoolean(styleable.HandForm_is_show_bottom_line, true)) {
                    GONE
                } else {
                    VISIBLE
                }
                // Returns the TypedArray, so every attribute must be read before this call.
                recycle()
            }
        }

        setOnClickListener {
            // A flipped switch reports through its change listener. With the switch hidden, the
            // state is not flipped, but the callback still receives the current checked value.
            if (switchButton.visibility == VISIBLE) {
                switchButton.isChecked = !switchButton.isChecked
            } else {
                switchChangedListener?.invoke(switchButton.isChecked)
            }
        }

        switchButton.setOnCheckedChangeListener { _, isChecked ->
            switchChangedListener?.invoke(isChecked)
        }
    }


    /**
     * Both listeners read this at event time, so a callback set after construction still takes
     * effect. While it is null, changes are not reported.
     */
    private var switchChangedListener: ((Boolean) -> Unit)? = null

    fun setOnSwitchChangedListener(onSwitchChangedListener: ((Boolean) -> Unit)?) {
        switchChangedListener = onSwitchChangedListener
    }

    fun setSwitchChecked(checked: Boolean) {
        switchButton.isChecked = checked
    }
}
