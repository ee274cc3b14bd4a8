/*
 * Switches the playback mode to Settings, but only while no queue is set, and otherwise a call
 * does nothing.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode

internal class SettingsNavigationAction(private val queue: MutableState<MutableList<AnimeEpisode>?>, private val playbackMode: MutableState<PlaybackMode>) : () -> Unit {
    override fun invoke() { if (queue.value == null) playbackMode.value = PlaybackMode.Settings }
}
