// Stand-in for the short-video SDK's privacy hook.
package com.bytedance.sdk.dp

abstract class IDPPrivacyController {
    open fun isTeenagerMode(): Boolean = false
}
