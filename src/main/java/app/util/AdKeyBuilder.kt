/*
 * Builds an ad slot key from a prefix and a slot group, e.g. "cp" and 7 give "cp7".
 */
package app.util

object AdKeyBuilder {
    fun build(prefix: String, group: Int): String = prefix + group
}
