/*
 * Service callback that logs how a drama request ended. On success it posts up to three randomly
 * chosen dramas to the view model's _history; postValue allows this to run off the main thread.
 */
package app.theater.click

import android.util.Log
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.quaretro.day.ui.theater.TheaterFragmentViewModel

class ShuffledDramaCallback(private val viewModel: TheaterFragmentViewModel) :
    IDJXService.IDJXCallback<List<DJXDrama>> {
    override fun onError(error: DJXError) {
        Log.d("DJ_logger_", "request failed, code = $error")
    }

    override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
        Log.d("DJ_logger_", "request success, drama size = " + data?.size)
        // Example: 10 dramas give 3 random distinct ones, and 2 dramas give both in random order.
        // A null list posts nothing.
        val results = data?.shuffled()?.take(3)
        results?.let {
            viewModel._history.postValue(it)
        }
    }
}
