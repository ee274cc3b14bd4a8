/*
 * Switches the shared playback mode to Skip each time it is invoked.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class SkipAction(
    private val mode: MutableState<PlaybackMode>,
): () -> Unit {
    override fun invoke() = this.mode.setEvent(PlaybackMode.Skip)
}
