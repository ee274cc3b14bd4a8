/*
 * String callback that ignores its argument, for places that need a handler.
 */
package app.ui

private object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
