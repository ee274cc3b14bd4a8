/*
 * Zero-argument callback that hands the current and next episode, the playback scope, play and
 * seek callbacks, the player and shared playback state to showControlsFor on each invoke. All
 * seventeen fields go into that one call and none is read here, so the class exists only to bind
 * these values into a no-argument action.
 */
package app.ui

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableState
import app.playback.PlaybackScope
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.Show

private class ShowControlsAction(
    private val episode: AnimeEpisode,
    private val nextEpisode: AnimeEpisode,
    private val scope: PlaybackScope,
    private val onPlay: (Any?) -> Unit,
    private val episodePlayer: DramaPlayer,
    private val controlsShown: MutableState<Boolean>,
    private val volume: FloatState,
    private val loading: MutableState<Boolean>,
    private val paused: MutableState<Boolean>,
    private val seeking: MutableState<Boolean>,
    private val onSeek: (Any?, Any?) -> Unit,
    private val ended: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
    private val repository: AnimeRepository,
    private val show: Show,
    private val title: AnimeTitle,
    private val positionMs: LongState
) : () -> Unit
{

    fun runShowControls() {
        // Named arguments make this call independent of showControlsFor's parameter order, so
        // same-typed MutableState<Boolean> values cannot be swapped by position. episodePlayer is
        // passed under the name state.
        showControlsFor(
            episode = episode,
            nextEpisode = nextEpisode,
            onPlay = onPlay,
            state = episodePlayer,
            scope = scope,
            title = title,
            positionMs = positionMs,
            show = show,
            repository = repository,
            volume = volume,
            loading = loading,
            paused = paused,
            seeking = seeking,
            onSeek = onSeek,
            ended = ended,
            error = error,
            controlsShown = controlsShown)
    }

    override fun invoke() {
        runShowControls()
    }
}
