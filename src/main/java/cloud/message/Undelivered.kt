/*
 * Runs the undelivered-element callback and hands back what it threw, for the caller to throw.
 */
package cloud.message

/**
 * Returns null when the callback completes; a failure is added to an earlier one, if given, and
 * that earlier one is returned.
 */
fun <E> ((E) -> Unit).callUndelivered(element: E, earlier: Throwable?): Throwable? {
    try {
        invoke(element)
    } catch (ex: Throwable) {
        if (earlier == null) return ex
        if (earlier !== ex) earlier.addSuppressed(ex)
    }
    return earlier
}
