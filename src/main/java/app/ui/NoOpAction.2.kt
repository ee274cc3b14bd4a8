/*
 * A single no-argument action object whose invoke has no effect.
 */
package app.ui

private object NoOpAction: () -> Unit {
    override fun invoke() {}
}
