/*
 * Click action that writes an empty string to the text state through setSortKey.
 */
package app.ui

class ClearTextAction(private val text: androidx.compose.runtime.MutableState<String>) : () -> Unit {
    override fun invoke() {
        app.ui.setSortKey(text, "")
    }
}
