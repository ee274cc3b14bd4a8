/*
 * Shared callback whose invoke does nothing, for slots that require a handler.
 */
package app.ui

object NoOpAction : (() -> Unit) {
    override fun invoke() {}
}
