/*
 * No-argument callback that passes its retry limiter, episode key, client, episode, line states
 * and a set of counters, flags, position and duration states to retry, in fixed order. Unlike
 * PlaybackStartAction, it has no pending-flag check, so every invocation reaches retry. Its
 * episode is non-null and its error message state holds a non-null String.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.eldetor.app.network.AnimeClient
import app.media.AnimeEpisode

internal class RetryPlaybackAction(
    private val retryLimiter: PlaybackRetryLimiter,
    private val episodeKey: String,
    private val client: AnimeClient,
    private val episode: AnimeEpisode,
    private val lineStates: SnapshotStateMap<String, Int>,
    private val loadingState: MutableState<Boolean>,
    private val attemptCount: MutableIntState,
    private val failureCount: MutableIntState,
    private val lineIndex: MutableIntState,
    private val errorMessage: MutableState<String>,
    private val resumePosition: MutableLongState,
    private val retrying: MutableState<Boolean>,
    private val selectedLine: MutableIntState,
    private val controlsVisible: MutableState<Boolean>,
    private val playing: MutableState<Boolean>,
    private val player: DramaPlayer,
    private val ready: MutableState<Boolean>,
    private val paused: MutableState<Boolean>,
    private val durationMs: MutableLongState,
    private val hintVisible: MutableState<Boolean>,
    private val seekStep: MutableIntState,
) : () -> Unit {
    /**
     * The argument order must follow retry's parameter list, because many neighbours share types
     * such as MutableIntState or MutableState<Boolean>, so a mixup compiles silently.
     */
    override fun invoke() { retry(retryLimiter, episodeKey, client, episode, lineStates, loadingState, attemptCount, failureCount, lineIndex, errorMessage, resumePosition, retrying, selectedLine, controlsVisible, playing, player, ready, paused, durationMs, hintVisible, seekStep) }
}
