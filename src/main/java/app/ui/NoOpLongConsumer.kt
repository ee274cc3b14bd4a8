/*
 * A shared (Long) -> Unit function that ignores its argument.
 */
package app.ui

object NoOpLongConsumer : (Long) -> Unit {
    override fun invoke(value: Long) {}
}
