/*
 * A no-argument callback that does nothing when invoked.
 */
package app.ui

private object EmptyAction : () -> Unit {
    override fun invoke() {}
}
