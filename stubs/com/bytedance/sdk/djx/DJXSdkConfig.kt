// Stand-in for the drama SDK's start options (the stand-in takes none).
package com.bytedance.sdk.djx

class DJXSdkConfig private constructor() {
    class Builder {
        fun build() = DJXSdkConfig()
    }
}
