/*
 * A text callback that writes each received string into the given state.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class StoreTextAction(private val textState: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        textState.value = text
    }
}
