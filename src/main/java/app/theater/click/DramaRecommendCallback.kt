/*
 * Does the same success handling as ShuffledDramaCallback without logging, posting up to three
 * shuffled dramas to _history. Errors are ignored, so _history keeps its last value.
 */
package app.theater.click

import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.quaretro.day.ui.theater.TheaterFragmentViewModel

class DramaRecommendCallback(private val viewModel: TheaterFragmentViewModel) :
    IDJXService.IDJXCallback<List<DJXDrama>> {
    override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
        // A null result posts nothing; an empty one posts an empty list.
        val results = data?.shuffled()?.take(3)
        results?.let {
            viewModel._history.postValue(it)
        }
    }

    override fun onError(error: DJXError) {
    }
}
