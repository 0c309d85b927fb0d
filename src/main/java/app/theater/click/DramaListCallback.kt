/*
 * Service callback that posts the whole drama list, unchanged, to the view model's _recent.
 * Null results and errors post nothing.
 */
package app.theater.click

import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.quaretro.day.ui.theater.TheaterFragmentViewModel

class DramaListCallback(private val viewModel: TheaterFragmentViewModel) :
    IDJXService.IDJXCallback<List<DJXDrama>> {
    override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
        // An empty list is still posted, so observers can react to having no recent dramas.
        data?.let {
            viewModel._recent.postValue(it)
        }
    }

    override fun onError(error: DJXError) {
    }
}
