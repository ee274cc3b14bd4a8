/*
 * Has the same constructor and the same invoke as ReloadContentAction: every call forwards all
 * twenty-three captured values straight to runRetry, with nothing checked first. The source string
 * is fixed at construction, so reloading from a different source needs a new instance.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.playback.PlaybackScope

class ReloadWithSourceAction(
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
        // runRetry receives the live holders, so any change it makes to them is visible to every
        // other action built with the same holders.
        runRetry(retry, episodePlayer, queueState, rateLimiter, source, repository, episode, scope, attemptState, maxAttemptsState, delayState, pendingState, timeState, flagState, countState, errorState, loadingState, retryingState, cancelledState, lastPosState, resumeState, fallbackState, doneState)
    }
}
