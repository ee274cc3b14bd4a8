/*
 * Switches the shared playback mode to DanmakuSettings whenever it is invoked.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class OpenDanmakuPanelAction(
    private val mode: MutableState<PlaybackMode>,
): () -> Unit {
    override fun invoke() = this.mode.setEvent(PlaybackMode.DanmakuSettings)
}
