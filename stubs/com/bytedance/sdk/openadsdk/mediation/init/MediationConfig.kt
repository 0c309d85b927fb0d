// Stand-in for the ad network SDK's mediation config and the user segment it carries.
package com.bytedance.sdk.openadsdk.mediation.init

class MediationConfig private constructor(val userInfoForSegment: MediationConfigUserInfoForSegment?) {
    class Builder {
        private var userInfo: MediationConfigUserInfoForSegment? = null

        fun setMediationConfigUserInfoForSegment(info: MediationConfigUserInfoForSegment) = apply { userInfo = info }
        fun build() = MediationConfig(userInfo)
    }
}

class MediationConfigUserInfoForSegment {
    var userId: String? = null
    var gender: String? = null
    var channel: String? = null
    var subChannel: String? = null
    var age = 0
    var customInfos: MutableMap<String, String>? = null
    private var userValueGroup: String? = null

    fun setUserValueGroup(group: String) {
        userValueGroup = group
    }
}
