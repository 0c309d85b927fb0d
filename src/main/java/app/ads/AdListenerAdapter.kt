/*
 * Ad listener handed to the drama widgets; wraps an optional listener of the app's own.
 */
package app.ads

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener

class AdListenerAdapter(val listener: IDJXAdListener?) : IDJXAdListener()
