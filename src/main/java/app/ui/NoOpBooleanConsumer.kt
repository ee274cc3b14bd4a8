/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package app.ui

private object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
