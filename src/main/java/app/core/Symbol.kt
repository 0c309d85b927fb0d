/*
 * A named marker object, compared by identity.
 */
package app.core

class Symbol(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
