/*
 * Wraps a click listener so each click first plays a context-click haptic on the view, then
 * forwards the click unchanged.
 */
package app.ads

import android.view.HapticFeedbackConstants
import android.view.View

class ClickHapticListener(private val listener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null view skips the haptic, but the wrapped listener is still called with null.
        v?.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        listener.onClick(v)
    }
}
