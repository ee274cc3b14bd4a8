/*
 * Callback that hands the retry limiter, episode key, client, line states and a set of counters,
 * positions and screen flags to runRetry. Only retryPending is read here, and every other value is
 * passed on untouched, including an episode that may be null.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.eldetor.app.network.AnimeClient
import app.media.AnimeEpisode

internal class PlaybackStartAction(
    private val retryPending: MutableState<Boolean>,
    private val onRetry: () -> Unit,
    private val player: DramaPlayer,
    private val playingState: MutableState<Boolean>,
    private val retryLimiter: PlaybackRetryLimiter,
    private val episodeKey: String,
    private val client: AnimeClient,
    private val episode: AnimeEpisode?,
    private val lineStates: SnapshotStateMap<String, Int>,
    private val attemptCount: MutableIntState,
    private val retryCount: MutableIntState,
    private val lineIndex: MutableIntState,
    private val errorState: MutableState<String?>,
    private val resumePosition: MutableLongState,
    private val ready: MutableState<Boolean>,
    private val selectedLine: MutableIntState,
    private val buffering: MutableState<Boolean>,
    private val paused: MutableState<Boolean>,
    private val visible: MutableState<Boolean>,
    private val controls: MutableState<Boolean>,
    private val durationMs: MutableLongState,
    private val hint: MutableState<Boolean>,
    private val seekStep: MutableIntState,
    private val failed: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A pending flag is only cleared; the retry runs on the next call
        if (retryPending.value) { retryPending.value = false; return }
        // retryPending is not passed on, so runRetry cannot see or clear it. The argument order
        // must match runRetry's parameters, because several neighbours share type MutableIntState
        // and a swap would still compile.
        runRetry(onRetry, player, playingState, retryLimiter, episodeKey, client, episode, lineStates, attemptCount, retryCount, lineIndex, errorState, resumePosition, ready, selectedLine, buffering, paused, visible, controls, durationMs, hint, seekStep, failed)
    }
}
