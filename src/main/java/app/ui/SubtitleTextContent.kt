/*
 * Shows the name state's current string as Text. Reading value during composition makes the text
 * recompose whenever the state changes.
 */
package app.ui

import androidx.compose.material3.Text

class SubtitleTextContent(private val nameState: androidx.compose.runtime.MutableState<String>) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override operator fun invoke() {
        Text(text = app.ui.getDisplayName(nameState))
    }
}

private fun getDisplayName(state: androidx.compose.runtime.MutableState<String>): String = state.value
