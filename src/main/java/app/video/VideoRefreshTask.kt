/*
 * Runnable that, when run, tells the given VideoFragment to attach its draw widget.
 */
package app.video

import com.quaretro.day.ui.video.VideoFragment

class VideoRefreshTask(val videoFragment:VideoFragment) : Runnable{
    override fun run() {
        videoFragment.attachDrawWidget()
    }
}
