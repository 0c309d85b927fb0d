/*
 * Contract for a waiting party that can be resumed with an element in two steps.
 */
package app.channel

import app.core.ListNode
import app.core.Symbol

internal interface Sendable<in E> {

    fun tryResume(element: E, handler: ListNode.Op?): Symbol?

    fun completeResume(element: E)

    fun getResult(): Any?
}
