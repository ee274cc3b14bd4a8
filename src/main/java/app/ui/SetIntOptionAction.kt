/*
 * Adapts initPlayer to an (Int) -> Unit callback. Everything initPlayer needs except the chosen
 * value is captured at construction, and the caller's Int is passed last. The captured inputs
 * include the player wrapper, the ExoPlayer, the repository, a coroutine scope, an auto-play flag,
 * toggle and completion callbacks, a rate limiter with its session id and the episode. The
 * remaining inputs are states for quality, source, subtitles, loading, errors, status, position
 * and retry bookkeeping.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import app.media.AnimeEpisode
import app.media.AnimeRepository
import kotlinx.coroutines.CoroutineScope

/**
 * queueState is the only State with a nullable value type, so initPlayer may receive null from it.
 */
internal class SetIntOptionAction(
    private val episodePlayer: DramaPlayer,
    private val repository: AnimeRepository,
    private val autoPlay: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val onDone: () -> Unit,
    private val player: ExoPlayer,
    private val scope: CoroutineScope,
    private val qualityState: MutableState<Any>,
    private val sourceState: MutableState<Any>,
    private val subtitleState: MutableState<Any>,
    private val loadingState: MutableState<Any>,
    private val errorState: MutableState<Any>,
    private val statusState: MutableState<Any>,
    private val positionState: State<Long>,
    private val retryingState: MutableState<Any>,
    private val attemptIndex: MutableIntState,
    private val delayIndex: MutableIntState,
    private val episode: AnimeEpisode,
    private val rateLimiter: RateLimiter,
    private val sessionId: String,
    private val retryIndex: MutableIntState,
    private val queueState: State<Any?>,
    private val pendingState: MutableState<Any>,
    private val selectionState: MutableState<Any>,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // Keep argument order in step with initPlayer; value goes last.
        initPlayer(
            episodePlayer,
            repository,
            autoPlay,
            onToggle,
            onDone,
            player,
            scope,
            qualityState,
            sourceState,
            subtitleState,
            loadingState,
            errorState,
            statusState,
            positionState,
            retryingState,
            attemptIndex,
            delayIndex,
            episode,
            rateLimiter,
            sessionId,
            retryIndex,
            queueState,
            pendingState,
            selectionState,
            value,
        )
    }
}
