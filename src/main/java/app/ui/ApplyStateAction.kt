/*
 * Wraps startAttempt as a no-argument callback. Invoke forwards the captured repository, retry,
 * scope, states, title, episode and show in constructor order, always with false as the last
 * argument.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.Show
import kotlinx.coroutines.CoroutineScope

class ApplyStateAction(
    private val repository: AnimeRepository,
    private val retry: () -> Unit,
    private val scope: CoroutineScope,
    private val state: State<*>,
    private val queueState: MutableState<*>,
    private val flagState: MutableState<*>,
    private val title: AnimeTitle,
    private val episode: AnimeEpisode,
    private val pendingState: MutableState<*>,
    private val show: Show,
    private val attemptState: MutableIntState,
) : Function0<Unit> {
    override fun invoke() {
        // The states are passed as holders, so startAttempt sees their values at call time, not at
        // construction.
        startAttempt(repository, retry, scope, state, queueState, flagState, title, episode, pendingState, show, attemptState, false)
    }
}
