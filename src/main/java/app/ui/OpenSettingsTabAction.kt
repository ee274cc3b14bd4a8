/*
 * No-argument callback that sets the shared mode state to Settings through storeEvent.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class OpenSettingsTabAction(
    private val state: MutableState<PlaybackMode>,
) : () -> Unit {
    override fun invoke() {
        storeEvent(state, PlaybackMode.Settings)
    }
}
