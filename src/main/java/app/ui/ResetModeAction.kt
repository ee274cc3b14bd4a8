/*
 * Sets the shared playback mode back to None whenever it is invoked.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class ResetModeAction(
    private val mode: MutableState<PlaybackMode>,
): () -> Unit {
    override fun invoke() = this.mode.setEvent(PlaybackMode.None)
}
