/*
 * Sets the shared playback mode to DanmakuSettings each time it runs.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class OpenDanmakuSettingsAction(
    private val mode: MutableState<PlaybackMode>,
): () -> Unit {
    override fun invoke() = this.mode.setEvent(PlaybackMode.DanmakuSettings)
}
