/*
 * Accepts a string and ignores it, so invoking it does nothing.
 */
package app.ui

object EmptyStringConsumer : (String) -> Unit {
    override fun invoke(ignored: String) = Unit
}
