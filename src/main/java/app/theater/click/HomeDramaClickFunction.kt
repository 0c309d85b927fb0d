/*
 * Drama click action that fits an adapter's clickListener: it shows a toast with the title, then
 * opens the drama's detail page with the DRAMA_HOME entry source.
 */
package app.theater.click

import app.util.ToastHelper
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.quaretro.day.ui.theater.TheaterFragment

class HomeDramaClickFunction(private val fragment: TheaterFragment) : Function1<DJXDrama, Unit> {
    override fun invoke(drama: DJXDrama) {
        ToastHelper.show(fragment.requireActivity(), "点击了《${drama.title}》")
        fragment.openDramaDetail(drama, DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DRAMA_HOME)
    }
}
