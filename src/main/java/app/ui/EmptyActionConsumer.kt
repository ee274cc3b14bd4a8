/*
 * Shared callback that accepts another action and ignores it without running it.
 */
package app.ui

object EmptyActionConsumer : (() -> Unit) -> Unit {
    fun onAction(p0: () -> Unit) {
        Unit
    }

    override fun invoke(p0: () -> Unit) {
        onAction(p0)
    }
}
