/*
 * Callback sink that accepts a callback and returns without calling it.
 */
package app.ui

object NoOpCallbackConsumer : (() -> Unit) -> Unit {
    override fun invoke(p1: () -> Unit) = Unit
}
