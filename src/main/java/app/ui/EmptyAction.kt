/*
 * One shared no-op callback for places that require a () -> Unit.
 */
package app.ui

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
