/*
 * Click handler bound to one recent drama item that forwards that drama to the
 * RecentDramaAdapter's clickListener; it does nothing while that listener is null.
 */
package app.theater.click

import android.view.View
import com.bytedance.sdk.djx.model.DJXDrama
import com.quaretro.day.ui.theater.TheaterFragment

class RecentDramaClickListener(
    private val adapter: TheaterFragment.RecentDramaAdapter,
    private val drama: DJXDrama
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.clickListener?.invoke(drama)
    }
}
