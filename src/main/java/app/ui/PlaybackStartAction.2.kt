/*
 * Zero-argument callback that holds 27 values and passes them all to resetPlayerState on each
 * invoke. They are two Boolean options, callbacks, the player, the episode, show, title,
 * repository, and Compose state for playback flags, volume, speed and position. The state holders
 * themselves are passed, not their values, so resetPlayerState sees whatever they contain at call
 * time rather than at construction.
 */
package app.ui

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.Show

private class ResetPlaybackStartAction(
    private val resetPaused: Boolean,
    private val resetMuted: Boolean,
    private val onReset: (Any?) -> Unit,
    private val buffering: MutableState<Boolean>,
    private val seeking: MutableState<Boolean>,
    private val ended: MutableState<Boolean>,
    private val paused: MutableState<Boolean>,
    private val muted: MutableState<Boolean>,
    private val ready: MutableState<Boolean>,
    private val openRequested: MutableState<Boolean>,
    private val volume: FloatState,
    private val fullscreen: MutableState<Boolean>,
    private val controls: MutableState<Boolean>,
    private val episodePlayer: DramaPlayer,
    private val onCommit: () -> Unit,
    private val error: MutableState<Boolean>,
    private val speed: FloatState,
    private val loading: MutableState<Boolean>,
    private val episode: AnimeEpisode,
    private val onSeek: (Any?, Any?) -> Unit,
    private val shown: MutableState<Boolean>,
    private val selected: MutableState<Boolean>,
    private val repository: AnimeRepository,
    private val show: Show,
    private val title: AnimeTitle,
    private val positionMs: LongState,
    private val casting: MutableState<Boolean>
) : () -> Unit
{

    fun runPlaybackStart() {
        // Arguments are positional and fourteen are MutableState<Boolean>, so their order must
        // match resetPlayerState's parameters; swapping two of them would still compile.
        resetPlayerState(
            resetPaused, resetMuted, onReset, buffering, seeking, ended, paused,
            muted, ready, openRequested, volume, fullscreen, controls,
            episodePlayer, onCommit, error, speed, loading,
            episode, onSeek, shown, selected, repository, show, title,
            positionMs, casting
        )
    }

    override fun invoke() {
        runPlaybackStart()
    }
}
