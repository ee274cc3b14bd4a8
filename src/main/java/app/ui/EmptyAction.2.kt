/*
 * Shared no-argument action whose invocation does nothing, for places that require a callback.
 */
package app.ui

object EmptyAction : () -> Unit {
    fun doNothing() {
        Unit
    }

    override fun invoke() {
        doNothing()
    }
}
