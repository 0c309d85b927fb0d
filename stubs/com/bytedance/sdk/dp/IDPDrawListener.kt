// Stand-in for the short-video SDK's feed listener; maps hold drama_id, title, index and total.
package com.bytedance.sdk.dp

interface IDPDrawListener {
    fun onDPRequestStart(extraInfo: Map<String, Any>?) {}
    fun onDPRequestSuccess(dramaList: List<Map<String, Any>>) {}
    fun onDPRequestFail(code: Int, msg: String, extraInfo: Map<String, Any>?) {}
    fun onDPRefreshFinish() {}
    fun onDPPageChange(position: Int) {}
    fun onDPVideoPlay(video: Map<String, Any>) {}
    fun onDPVideoPause(dramaInfo: Map<String, Any>) {}
    fun onDPVideoContinue(dramaInfo: Map<String, Any>) {}
    fun onDPVideoOver(dramaInfo: Map<String, Any>) {}
    fun onDPVideoCompletion(dramaInfo: Map<String, Any>) {}
    fun onDPClickAvatar(dramaInfo: Map<String, Any>) {}
    fun onDPClickAuthorName(dramaInfo: Map<String, Any>) {}
    fun onDPClickLike(isLiked: Boolean, dramaInfo: Map<String, Any>) {}
    fun onDPClickComment(video: Map<String, Any>) {}
    fun onDPClickShare(video: Map<String, Any>?) {}
    fun onChannelTabChange(channelType: Int) {}
    fun onDPClose() {}
}
