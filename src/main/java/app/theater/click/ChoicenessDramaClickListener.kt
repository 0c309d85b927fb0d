/*
 * Click handler bound to one drama item that forwards that drama to the ChoicenessAdapter's
 * clickListener; nothing happens while that listener is null.
 */
package app.theater.click

import android.view.View
import com.bytedance.sdk.djx.model.DJXDrama
import com.quaretro.day.ui.theater.TheaterFragment

class ChoicenessDramaClickListener(
    private val adapter: TheaterFragment.ChoicenessAdapter,
    private val drama: DJXDrama
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.clickListener?.invoke(drama)
    }
}
