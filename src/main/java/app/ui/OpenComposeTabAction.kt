/*
 * No-argument callback that sets the shared mode state to Compose through storeEvent.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class OpenComposeTabAction(
    private val state: MutableState<PlaybackMode>,
) : () -> Unit {
    override fun invoke() {
        storeEvent(state, PlaybackMode.Compose)
    }
}
