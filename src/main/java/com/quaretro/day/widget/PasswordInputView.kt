/*
 * Draws a numeric password field as a row of passwordLength boxes or underlines, painting each
 * entered digit, a mask character or a dot on the canvas while the platform cursor and background
 * are switched off. Settings come from styled attributes in init and can be changed later through
 * the set methods, and those that affect drawing call invalidate. Focus changes and window
 * attach/detach start or stop a posted blink runnable; onDraw then uses focus, cursorActive and
 * the text length to highlight the next empty box and draw the caret there. shake() sets
 * showError, which colours every box with the error colour from then on, and the saved state
 * carries length, mask settings, style and error flag across recreation.
 */
package com.quaretro.day.widget

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText

import com.quaretro.day.R

import app.ui.widget.helper.CursorBlinkRunnable
import app.ui.widget.helper.PasswordTextWatcher
import app.ui.widget.helper.ShowKeyboardRunnable

import kotlin.math.max
import kotlin.math.min

class PasswordInputView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs, android.R.attr.editTextStyle) {

    /**
     * Read from an integer attribute in init, where 1 selects UNDERLINE and any other value falls
     * back to RECTANGLE.
     */
    enum class BoxStyle {
        RECTANGLE,
        UNDERLINE
    }

    /**
     * Sets how many boxes are drawn and the maximum input length; init, setPasswordLength and
     * restore all keep it at 1 or more, so onDraw never divides by zero.
     */
    private var passwordLength = 6
    private var maskEnabled = true
    /**
     * Only the first character is drawn; null or empty means a filled dot is drawn instead.
     */
    private var maskChar: String? = null
    private var boxSpacing = 12f.dpToPx()
    private var boxRadius = 8f.dpToPx()
    private var cursorColor = Color.parseColor("#FF7A00")
    private var cursorBlinkDuration = 500L
    private var styleMode = BoxStyle.RECTANGLE
    /**
     * Checked together with focus in onDraw before the caret is drawn; detach and focus loss clear
     * it.
     */
    var cursorActive = false
    var inputCompleted = false
    var inputStateListener: ((Boolean, String) -> Unit)? = null
    private val normalStrokeWidth = 1.5f.dpToPx()
    private val underlineStrokeWidth = 2f.dpToPx()
    private val cursorStrokeWidth = 2f.dpToPx()
    private val defaultBoxColor = Color.parseColor("#E0E0E0")
    private val focusBoxColor = Color.parseColor("#5A9BFF")
    private val errorBoxColor = Color.parseColor("#FF4D4F")
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * While true, onDraw strokes every box or underline in errorBoxColor, whatever the focus.
     */
    var showError = false
    /**
     * The same instance is used for every removeCallbacks call, so rescheduling never leaves a
     * second copy queued.
     */
    private val blinkRunnable = CursorBlinkRunnable(this)

    init {
        // The attributes are read by index into the PasswordInputView styleable, so the indices
        // must stay in step with that declaration.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputView)
        // Clamped so a zero or negative attribute still gives one box.
        passwordLength =
            a.getInt(7, 6).coerceAtLeast(1)
        maskEnabled = a.getBoolean(6, true)
        maskChar = a.getString(5)
        boxSpacing = a.getDimension(1, boxSpacing)
        boxRadius = a.getDimension(0, boxRadius)
        cursorColor = a.getColor(3, cursorColor)
        cursorBlinkDuration =
            a.getInt(2, cursorBlinkDuration.toInt())
                .toLong()
        styleMode = when (a.getInt(4, 0)) {
            1 -> BoxStyle.UNDERLINE
            else -> BoxStyle.RECTANGLE
        }
        a.recycle()
        // The view paints its own boxes, so the EditText background and the built-in cursor are
        // removed.
        background = null
        isCursorVisible = false
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // Input is capped at one character per box; setPasswordLength and restore replace this
        // filter whenever the length changes.
        filters = arrayOf(InputFilter.LengthFilter(passwordLength))
        isFocusable = true
        isFocusableInTouchMode = true
        strokePaint.strokeWidth = normalStrokeWidth
        fillPaint.color = Color.TRANSPARENT
        // Digits are drawn with a separate Paint, so the EditText's colour, size and typeface are
        // copied into it once here.
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        textPaint.typeface = typeface
        cursorPaint.color = cursorColor
        cursorPaint.strokeWidth = cursorStrokeWidth
        addTextChangedListener(PasswordTextWatcher(this))
    }

    /**
     * Converts dp to pixels with the current display density, e.g. 12 dp at density 2.0 gives 24
     * px.
     */
    private fun Float.dpToPx(): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics)

    /**
     * Marks the error state, attempts a reject haptic (a failure is swallowed by runCatching), and
     * shakes the view horizontally for 400 ms.
     */
    fun shake() {
        showError = true
        runCatching {
            performHapticFeedback(HapticFeedbackConstants.REJECT)
        }
        // Alternating left/right offsets whose amplitude decays to zero
        val amp = 8f.dpToPx()
        // Eleven keyframes at fractions 0.0 to 1.0. With amp 8 dp, frame 0 sits at -8 dp, frame 1
        // at +7.2 dp, frame 2 at -6.4 dp, and frame 10 returns to 0.
        val keys = Array(11) { i ->
            val f = i / 10f
            val dir = if (i % 2 == 0) -1 else 1
            Keyframe.ofFloat(f, amp * dir * (1f - f))
        }
        val holder = PropertyValuesHolder.ofKeyframe("translationX", *keys)
        ObjectAnimator.ofPropertyValuesHolder(this, holder).apply {
            duration = 400L
            start()
        }
        invalidate()
    }

    /**
     * Removing first cancels any pending blink before a new one is scheduled, so repeated calls
     * from focus, attach or the duration setter leave only one runnable pending.
     */
    fun startCursorBlink() {
        removeCallbacks(blinkRunnable)
        cursorActive = true
        postDelayed(blinkRunnable, cursorBlinkDuration)
    }

    fun getBoxRadius(): Float = boxRadius

    fun getBoxSpacing(): Float = boxSpacing

    fun getCursorBlinkDuration(): Long = cursorBlinkDuration

    fun getCursorColor(): Int = cursorColor

    fun getMaskChar(): String? = maskChar

    fun getMaskEnabled(): Boolean = maskEnabled

    fun getPasswordLength(): Int = passwordLength

    fun getStyleMode(): BoxStyle = styleMode

    /**
     * Resumes blinking if the view already holds focus when it is reattached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hasFocus()) startCursorBlink()
    }

    /**
     * Stops the pending blink so nothing is posted to a detached view.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(blinkRunnable)
        cursorActive = false
        super.onDetachedFromWindow()
    }

    /**
     * Lays out count equal cells across the padded width, draws the outlines, then the content of
     * each filled cell, and finally the caret in the first empty cell.
     */
    override fun onDraw(canvas: Canvas) {
        val totalWidth = width - paddingLeft - paddingRight
        val count = passwordLength
        // Subtracts the count-1 gaps and splits the rest evenly: a 360 px inner width with 6 boxes
        // and 12 px spacing gives (360 - 60) / 6 = 50 px per box.
        val boxW = (totalWidth - (count - 1) * boxSpacing) / count
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val centerY = (top + bottom) / 2f
        // ascent is negative, so subtracting half of (descent + ascent) moves the baseline down so
        // that the glyphs are centred on centerY.
        val baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2f
        val text = text?.toString().orEmpty()
        val len = text.length
        when (styleMode) {
            BoxStyle.RECTANGLE -> {
                for (i in 0 until count) {
                    val left = paddingLeft + i * (boxW + boxSpacing)
                    val right = left + boxW
                    val rect = RectF(left, top, right, bottom)
                    if (Color.alpha(Color.TRANSPARENT) > 0) {
                        fillPaint.color = Color.TRANSPARENT
                        canvas.drawRoundRect(rect, boxRadius, boxRadius, fillPaint)
                    }
                    strokePaint.strokeWidth = normalStrokeWidth
                    // Error takes priority; otherwise only the box at index len, the one the next
                    // digit fills, is highlighted, and only while focused. A full field highlights
                    // none.
                    strokePaint.color = when {
                        showError -> errorBoxColor
                        hasFocus() && i == len -> focusBoxColor
                        else -> defaultBoxColor
                    }
                    canvas.drawRoundRect(rect, boxRadius, boxRadius, strokePaint)
                }
                // min guards against text longer than the box count, for example after the length
                // is reduced.
                for (i in 0 until min(len, count)) {
                    val cx = paddingLeft + i * (boxW + boxSpacing) + boxW / 2f
                    if (maskEnabled) {
                        val mc = maskChar
                        // drawText with the range 0 to 1 draws only the first character of a
                        // longer mask string.
                        if (!mc.isNullOrEmpty()) {
                            canvas.drawText(mc, 0, 1, cx, baseline, textPaint)
                        } else {
                            canvas.drawCircle(cx, centerY, 5f.dpToPx(), textPaint)
                        }
                    } else {
                        canvas.drawText(text[i].toString(), cx, baseline, textPaint)
                    }
                }
            }
            
            // Uses the same cell geometry as RECTANGLE, but draws a thicker line along the bottom
            // edge of each cell instead of a rounded outline.
            BoxStyle.UNDERLINE -> {
                for (i in 0 until count) {
                    val left = paddingLeft + i * (boxW + boxSpacing)
                    val right = left + boxW
                    strokePaint.strokeWidth = underlineStrokeWidth
                    strokePaint.color = when {
                        showError -> errorBoxColor
                        hasFocus() && i == len -> focusBoxColor
                        else -> defaultBoxColor
                    }
                    canvas.drawLine(left, bottom, right, bottom, strokePaint)
                }
                for (i in 0 until min(len, count)) {
                    val cx = paddingLeft + i * (boxW + boxSpacing) + boxW / 2f
                    if (maskEnabled) {
                        val mc = maskChar
                        if (!mc.isNullOrEmpty()) {
                            canvas.drawText(mc, 0, 1, cx, baseline, textPaint)
                        } else {
                            canvas.drawCircle(cx, centerY, 5f.dpToPx(), textPaint)
                        }
                    } else {
                        canvas.drawText(text[i].toString(), cx, baseline, textPaint)
                    }
                }
            }
            
        }
        // No caret is drawn once every box is filled; cx is the centre of box index len.
        if (hasFocus() && cursorActive && len < count) {
            val cx = paddingLeft + len * (boxW + boxSpacing) + boxW / 2f
            cursorPaint.color = cursorColor
            cursorPaint.strokeWidth = cursorStrokeWidth
            // In RECTANGLE the caret spans 1.2 × text size around the vertical centre; in
            // UNDERLINE it runs from 0.8 × text size above the baseline to 0.1 × text size below
            // it.
            val cursorTop = when (styleMode) {
                BoxStyle.RECTANGLE -> centerY - textPaint.textSize * 0.6f
                BoxStyle.UNDERLINE -> baseline - textPaint.textSize * 0.8f
            }
            val cursorBottom = when (styleMode) {
                BoxStyle.RECTANGLE -> centerY + textPaint.textSize * 0.6f
                BoxStyle.UNDERLINE -> baseline + textPaint.textSize * 0.1f
            }
            canvas.drawLine(cx, cursorTop, cx, cursorBottom, cursorPaint)
        }
    }

    /**
     * Gaining focus starts the blink and posts the keyboard request; losing focus stops the blink
     * and hides the soft keyboard for this window.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            startCursorBlink()
            post(ShowKeyboardRunnable(this))
        } else {
            removeCallbacks(blinkRunnable)
            cursorActive = false
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
        invalidate()
    }

    /**
     * Height defaults to the taller of the font's top-to-bottom span and 48 dp, plus vertical
     * padding; exact or at-most specs from the parent still win through resolveSize.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textH = textPaint.fontMetricsInt.let { it.bottom - it.top }
        val defaultHeight = max(textH, 48f.dpToPx().toInt()) + paddingTop + paddingBottom
        val w = resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        val h = resolveSize(defaultHeight, heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            passwordLength = state.passwordLength
            maskEnabled = state.maskEnabled
            maskChar = state.maskChar
            // The stored ordinal is clamped so that an out-of-range value cannot index past the
            // enum.
            styleMode = BoxStyle.values()[state.styleOrdinal.coerceIn(0, BoxStyle.values().size - 1)]
            showError = state.errorState
            // The length filter is rebuilt so that the restored length also limits input.
            filters = arrayOf(InputFilter.LengthFilter(passwordLength))
            invalidate()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Only length, mask flag, mask character, style and error flag are saved; spacing, radius,
     * cursor colour and blink duration come from attributes again after recreation.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val s = SavedState(superState)
        s.passwordLength = passwordLength
        s.maskEnabled = maskEnabled
        s.maskChar = maskChar
        s.styleOrdinal = styleMode.ordinal
        s.errorState = showError
        return s
    }

    /**
     * A tap on an unfocused view takes focus and requests the keyboard, then normal EditText touch
     * handling still runs.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && !hasFocus()) {
            requestFocus()
            post(ShowKeyboardRunnable(this))
        }
        return super.onTouchEvent(event)
    }

    fun setBoxRadiusPx(px: Float) {
        boxRadius = px
        invalidate()
    }

    /**
     * Spacing changes box widths, so layout is requested as well as a redraw.
     */
    fun setBoxSpacingPx(px: Float) {
        boxSpacing = px
        invalidate()
        requestLayout()
    }

    /**
     * Clamped to at least 100 ms; blinking is restarted only if the view is focused.
     */
    fun setCursorBlinkDurationMs(ms: Long) {
        cursorBlinkDuration = ms.coerceAtLeast(100L)
        if (hasFocus()) startCursorBlink()
    }

    fun setCursorColorInt(color: Int) {
        cursorColor = color
        cursorPaint.color = color
        invalidate()
    }

    /**
     * Empty input is stored as null, so onDraw falls back to the dot.
     */
    fun setMaskChar(s: String?) {
        maskChar = if (s.isNullOrEmpty()) null else s
        invalidate()
    }

    fun setMaskEnabled(enabled: Boolean) {
        maskEnabled = enabled
        invalidate()
    }

    fun setOnInputStateChanged(l: ((Boolean, String) -> Unit)?) {
        inputStateListener = l
    }

    fun setPasswordLength(len: Int) {
        passwordLength = len.coerceAtLeast(1)
        filters = arrayOf(InputFilter.LengthFilter(passwordLength))
        invalidate()
        requestLayout()
    }

    fun setStyleMode(mode: BoxStyle) {
        styleMode = mode
        invalidate()
    }

    fun setAutoHideOnComplete(enabled: Boolean) {
    }

    /**
     * Fields are written and read in the same order: length, mask flag, mask character, style
     * ordinal, error flag. Booleans travel as 1 or 0.
     */
    class SavedState : BaseSavedState {
        var passwordLength = 6
        var maskEnabled = true
        var maskChar: String? = null
        var styleOrdinal = 0
        var errorState = false

        constructor(superState: Parcelable?) : super(superState)

        private constructor(source: Parcel) : super(source) {
            passwordLength = source.readInt()
            maskEnabled = source.readInt() == 1
            maskChar = source.readString()
            styleOrdinal = source.readInt()
            errorState = source.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(passwordLength)
            out.writeInt(if (maskEnabled) 1 else 0)
            out.writeString(maskChar)
            out.writeInt(styleOrdinal)
            out.writeInt(if (errorState) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(source: Parcel): SavedState = SavedState(source)
                    override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
                }
        }
    }
}
