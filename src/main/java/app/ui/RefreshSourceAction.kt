/*
 * Packages the arguments of runRetry into a no-argument callback, so a UI element can run the
 * retry routine for one episode. The constructor captures the completion callback, the player, a
 * rate limiter with its session id, the repository, the episode and a playback scope. It also
 * captures the counters and the status, message, detail and result states that runRetry receives.
 * Nothing is computed here; invoking the action forwards all twenty-three values in order.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.playback.PlaybackScope

/**
 * Counters are held as MutableIntState rather than Int, so their values live outside this object
 * and may differ between invocations; the action keeps no state of its own.
 */
internal class RefreshSourceAction(
    private val onDone: () -> Unit,
    private val episodePlayer: DramaPlayer,
    private val sourceState: MutableState<Any>,
    private val rateLimiter: RateLimiter,
    private val sessionId: String,
    private val repository: AnimeRepository,
    private val episode: AnimeEpisode,
    private val scope: PlaybackScope,
    private val attempts: MutableIntState,
    private val delays: MutableIntState,
    private val retries: MutableIntState,
    private val lastError: MutableState<Any>,
    private val startTime: State<Long>,
    private val retryingState: MutableState<Any>,
    private val slotIndex: MutableIntState,
    private val statusState: MutableState<Any>,
    private val messageState: MutableState<Any>,
    private val detailState: MutableState<Any>,
    private val resultState: MutableState<Any>,
    private val bucketTime: State<Long>,
    private val pendingState: MutableState<Any>,
    private val counter: MutableIntState,
    private val selectionState: MutableState<Any>,
) : () -> Unit {
    override fun invoke() {
        // Argument order must match runRetry's parameter list, because many adjacent parameters
        // share the type MutableState<Any> and a swap would still compile.
        runRetry(
            onDone,
            episodePlayer,
            sourceState,
            rateLimiter,
            sessionId,
            repository,
            episode,
            scope,
            attempts,
            delays,
            retries,
            lastError,
            startTime,
            retryingState,
            slotIndex,
            statusState,
            messageState,
            detailState,
            resultState,
            bucketTime,
            pendingState,
            counter,
            selectionState,
        )
    }
}
