/*
 * Hooks DJX draw page changes to ad loading: on every third page it lazily creates the shared
 * AdLoader and asks it to load an ad into the home fragment's activity.
 */
package app.listener.ad

import app.ads.AdLoader
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.quaretro.day.ui.home.HomeFragment

class AdPageChangeListener(
    val homeFragment: HomeFragment
) : IDJXDrawListener() {
    override fun onDJXPageChange(position: Int, params: MutableMap<String, Any>?) {
        super.onDJXPageChange(position, params)
        // Positions 0, 3, 6 and so on pass; 1, 2, 4 and 5 do not.
        if (position % 3 == 0) {
            // Create the shared ad loader on first use
            if (AdLoader.instance == null) {
                // The second null check under the class lock stops two racing callers from each
                // creating a loader.
                synchronized(AdLoader::class.java) {
                    if (AdLoader.instance == null) {
                        AdLoader.instance = AdLoader()
                    }
                }
            }
            AdLoader.instance?.loadAd(homeFragment.requireActivity(), 7, "每三个展示一次广告", null)
        }
    }
}
