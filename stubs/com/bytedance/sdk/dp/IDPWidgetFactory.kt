// Stand-in for the short-video SDK's widget factory.
package com.bytedance.sdk.dp

interface IDPWidgetFactory {
    /** Null until the SDK has started. */
    fun createDraw(params: DPWidgetDrawParams): IDPWidget?
}
