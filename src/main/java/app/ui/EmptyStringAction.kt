/*
 * Provides a shared no-op callback that ignores any string it receives.
 */
package app.ui

object EmptyStringAction : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
