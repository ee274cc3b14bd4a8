/*
 * Zero-argument callback that forwards the player, two Boolean options, the episode, twelve
 * Boolean state holders and a volume state to refreshState on each invoke. SettingsResetAction
 * takes the same constructor arguments and makes the identical call.
 */
package app.ui

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode

private class SettingsRefreshAction(
    private val episodePlayer: DramaPlayer,
    private val keepSelection: Boolean,
    private val episode: AnimeEpisode,
    private val keepQueue: Boolean,
    private val isReady: MutableState<Boolean>,
    private val isPlaying: MutableState<Boolean>,
    private val hasError: MutableState<Boolean>,
    private val isSeeking: MutableState<Boolean>,
    private val isEnded: MutableState<Boolean>,
    private val isMuted: MutableState<Boolean>,
    private val isPaused: MutableState<Boolean>,
    private val showControls: MutableState<Boolean>,
    private val isBuffering: MutableState<Boolean>,
    private val canPlay: MutableState<Boolean>,
    private val isFullscreen: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val volume: FloatState
) : () -> Unit {

    fun runRefresh() {
        // All arguments are positional and twelve share the type MutableState<Boolean>, so their
        // order must follow refreshState's parameters; a swap would compile unnoticed.
        refreshState(
            episodePlayer, keepSelection, episode, keepQueue, isReady, isPlaying, hasError,
            isSeeking, isEnded, isMuted, isPaused, showControls, isBuffering, canPlay,
            isFullscreen, isLoading, volume,
        )
    }
    override fun invoke() { runRefresh() }

}
