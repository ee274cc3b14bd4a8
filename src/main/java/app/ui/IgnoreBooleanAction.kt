/*
 * A single shared (Boolean) -> Unit callback that does nothing with its argument.
 */
package app.ui

object IgnoreBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Intentionally ignored.
    }
}
