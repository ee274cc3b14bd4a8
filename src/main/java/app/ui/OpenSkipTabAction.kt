/*
 * No-argument callback that sets the shared mode state to Skip through storeEvent.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class OpenSkipTabAction(
    private val state: MutableState<PlaybackMode>,
) : () -> Unit {
    override fun invoke() {
        storeEvent(state, PlaybackMode.Skip)
    }
}
