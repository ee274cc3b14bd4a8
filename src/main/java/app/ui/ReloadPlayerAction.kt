/*
 * Binds the twenty-seven inputs of resetPlayerState into a no-argument callback. It captures two
 * boolean flags, error and completion callbacks, a suspending block run on a CoroutineScope, and
 * the player. It also captures the episode with its show, title and repository, plus Compose
 * states for position, duration, buffering, speed, volume, loading, errors and readiness. Invoking
 * the action forwards them unchanged, so all the work happens in resetPlayerState.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.Show
import kotlinx.coroutines.CoroutineScope

/**
 * wasPlaying and wasMuted are plain values fixed when the action is built. levelState,
 * progressState and timestampState are read-only State views, while the MutableState parameters
 * can be written by the callee.
 */
internal class ReloadPlayerAction(
    private val wasPlaying: Boolean,
    private val wasMuted: Boolean,
    private val onError: (Boolean) -> Unit,
    private val positionState: MutableState<Any>,
    private val durationState: MutableState<Any>,
    private val bufferState: MutableState<Any>,
    private val speedState: MutableState<Any>,
    private val volumeState: MutableState<Any>,
    private val pendingState: MutableState<Any>,
    private val retryState: MutableState<Any>,
    private val levelState: State<Float>,
    private val loadingState: MutableState<Any>,
    private val errorState: MutableState<Any>,
    private val episodePlayer: DramaPlayer,
    private val onDone: () -> Unit,
    private val sourceState: MutableState<Any>,
    private val progressState: State<Float>,
    private val currentState: MutableState<Any>,
    private val episode: AnimeEpisode,
    private val onEvent: suspend CoroutineScope.() -> Unit,
    private val readyState: MutableState<Any>,
    private val sessionState: MutableState<Any>,
    private val repository: AnimeRepository,
    private val show: Show,
    private val title: AnimeTitle,
    private val timestampState: State<Long>,
    private val flagState: MutableState<Any>,
) : () -> Unit {
    override fun invoke() {
        // Many parameters share the type MutableState<Any>, so the compiler cannot catch a
        // reordering; keep this list aligned with resetPlayerState.
        resetPlayerState(
            wasPlaying,
            wasMuted,
            onError,
            positionState,
            durationState,
            bufferState,
            speedState,
            volumeState,
            pendingState,
            retryState,
            levelState,
            loadingState,
            errorState,
            episodePlayer,
            onDone,
            sourceState,
            progressState,
            currentState,
            episode,
            onEvent,
            readyState,
            sessionState,
            repository,
            show,
            title,
            timestampState,
            flagState,
        )
    }
}
