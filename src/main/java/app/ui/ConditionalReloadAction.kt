/*
 * Guards a reload behind the queue state. When invoked, it calls runRetry only if getQueueValue
 * returns null, and then passes true to setMuted on enabledState. If the queue holds a value, the
 * call does nothing at all, so repeating it while something is queued has no effect. The other
 * captured values go to runRetry untouched.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.playback.PlaybackScope

class ConditionalReloadAction(
    private val queueState: MutableState<*>,
    private val retry: () -> Unit,
    private val episodePlayer: DramaPlayer,
    private val rateLimiter: RateLimiter,
    private val source: String,
    private val repository: AnimeRepository,
    private val episode: AnimeEpisode,
    private val scope: PlaybackScope,
    private val attemptState: MutableIntState,
    private val maxAttemptsState: MutableIntState,
    private val delayState: MutableIntState,
    private val pendingState: MutableState<*>,
    private val timeState: MutableLongState,
    private val flagState: MutableState<*>,
    private val countState: MutableIntState,
    private val errorState: MutableState<*>,
    private val loadingState: MutableState<*>,
    private val retryingState: MutableState<*>,
    private val cancelledState: MutableState<*>,
    private val lastPosState: MutableLongState,
    private val resumeState: MutableState<*>,
    private val fallbackState: MutableIntState,
    private val doneState: MutableState<*>,
    private val enabledState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // Only start a reload when nothing is queued yet.
        if (getQueueValue(queueState) == null) {
            // The order differs from the constructor here: retry and episodePlayer come before
            // queueState.
            runRetry(retry, episodePlayer, queueState, rateLimiter, source, repository, episode, scope, attemptState, maxAttemptsState, delayState, pendingState, timeState, flagState, countState, errorState, loadingState, retryingState, cancelledState, lastPosState, resumeState, fallbackState, doneState)
            // This runs after runRetry returns and only on the same branch, so enabledState is
            // left alone whenever the queue is not empty.
            setMuted(enabledState, true)
        }
    }
}
