/*
 * Binds the first dramas of each list update to the fragment's three poster views. Each filled
 * poster gets a click action that shows a toast with the drama title and opens its detail page
 * with the DEFAULT entry source.
 */
package app.theater.click

import android.view.View
import androidx.lifecycle.Observer
import app.util.ToastHelper
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.quaretro.day.ui.theater.TheaterFragment
import com.quaretro.day.widget.PosterView

class PosterBindObserver(private val fragment: TheaterFragment) : Observer<List<DJXDrama>> {
    override fun onChanged(dramas: List<DJXDrama>) {
        // Fill the three posters in order and hide those without a drama
        val posterViews = arrayOf<PosterView>(
            fragment.binding.poster1,
            fragment.binding.poster2,
            fragment.binding.poster3
        )
        posterViews.forEachIndexed { index, posterView ->
            if (index < dramas.size) {
                val drama = dramas[index]
                posterView.bindDrama(drama)
                // The lambda captures this index's drama, so a click opens the drama that was
                // bound to that poster.
                posterView.setOnPosterClickListener {
                    val msg = "点击了《" + drama.title + "》"
                    ToastHelper.show(fragment.requireActivity(), msg)
                    fragment.openDramaDetail(drama, DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT)
                }
                posterView.visibility = View.VISIBLE
            } else {
                posterView.visibility = View.INVISIBLE
            }
        }
    }
}
