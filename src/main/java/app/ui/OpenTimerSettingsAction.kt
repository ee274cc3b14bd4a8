/*
 * Sets the shared playback mode to Timer each time it is invoked.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class OpenTimerSettingsAction(
    private val mode: MutableState<PlaybackMode>,
): () -> Unit {
    override fun invoke() = this.mode.setEvent(PlaybackMode.Timer)
}
