/*
 * Shared no-argument callback that does nothing when invoked.
 */
package app.ui

private object NoOpLambda : () -> Unit {
    override fun invoke() = Unit
}
