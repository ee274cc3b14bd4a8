/*
 * A single shared no-argument action whose invoke does nothing.
 */
package app.ui

private object EmptyAction: () -> Unit {
    override fun invoke() {}
}
