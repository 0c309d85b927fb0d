/*
 * Global ad flag, false until some other code sets it.
 */
package app.ads

object AdSwitch {
    var enabled: Boolean = false
}
