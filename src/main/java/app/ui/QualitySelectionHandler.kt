/*
 * Turns a selected Int into a full initPlayer call. The player, repository, callbacks, coroutine
 * scope, limiter, server key and all the state holders are captured at construction. invoke
 * appends the received Int as the final argument.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import app.media.AnimeEpisodeReaction
import app.media.AnimeRepository
import app.media.Episode
import kotlinx.coroutines.CoroutineScope

/**
 * Fields are handed to initPlayer in exactly their declaration order. Adding, removing or
 * reordering a field means changing the call in invoke to match.
 */
private class QualitySelectionHandler(
    private val episodePlayer: DramaPlayer,
    private val repository: AnimeRepository,
    private val autoPlay: Boolean,
    private val onDone: (Boolean) -> Unit,
    private val onFailed: () -> Unit,
    private val exo: ExoPlayer,
    private val scope: CoroutineScope,
    private val aState: MutableState<String?>,
    private val bState: MutableState<Double?>,
    private val cState: MutableState<Double?>,
    private val dState: MutableState<String?>,
    private val eState: MutableState<List<String>?>,
    private val fState: MutableState<List<String>?>,
    private val positionState: MutableLongState,
    private val gState: MutableState<Int?>,
    private val counterA: MutableIntState,
    private val counterB: MutableIntState,
    private val nextEpisode: Episode,
    private val limiter: RateLimiter,
    private val serverKey: String,
    private val counterC: MutableIntState,
    private val flagState: State<Boolean?>,
    private val hState: MutableState<AnimeEpisodeReaction?>,
    private val iState: MutableState<List<AnimeEpisodeReaction>?>,
): (Int) -> Unit {
    override fun invoke(i: Int) {
        // Every selection calls initPlayer again with the same captured state objects. Repeated
        // selections therefore all act on shared state, not on new copies.
        initPlayer(this.episodePlayer, this.repository, this.autoPlay, this.onDone, this.onFailed, this.exo, this.scope, this.aState, this.bState, this.cState, this.dState, this.eState, this.fState, this.positionState, this.gState, this.counterA, this.counterB, this.nextEpisode, this.limiter, this.serverKey, this.counterC, this.flagState, this.hState, this.iState, i)
    }
}
