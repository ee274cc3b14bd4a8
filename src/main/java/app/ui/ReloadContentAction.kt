/*
 * Calls runRetry every time it is invoked, with no check first. It forwards the retry callback,
 * DramaPlayer, queue state, rate limiter, source string, repository, episode, playback scope, and
 * a set of counter, timestamp and flag holders. Because nothing is checked, a call reaches
 * runRetry even when the queue already holds a value.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.playback.PlaybackScope

class ReloadContentAction(
    private val retry: () -> Unit,
    private val episodePlayer: DramaPlayer,
    private val queueState: MutableState<*>,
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
) : Function0<Unit> {
    override fun invoke() {
        // The argument order matches the constructor exactly. The Int and Long counters have
        // distinct types, but the compiler cannot tell the MutableState<*> holders apart, so their
        // order must be kept by hand.
        runRetry(retry, episodePlayer, queueState, rateLimiter, source, repository, episode, scope, attemptState, maxAttemptsState, delayState, pendingState, timeState, flagState, countState, errorState, loadingState, retryingState, cancelledState, lastPosState, resumeState, fallbackState, doneState)
    }
}
