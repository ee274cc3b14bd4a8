/*
 * Packages the player, the episode, show, title, repository and a long list of Compose state
 * holders into a no-argument callback. Each invoke passes every captured value to
 * resetPlayerState, unchanged and in constructor order, so the action can be handed to code that
 * expects a plain () -> Unit. The states are captured as holders rather than values, so each call
 * works with whatever they hold at that moment.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.Show

class ApplyOptionsAction(
    private val restoring: Boolean,
    private val forced: Boolean,
    private val onChange: (Any?) -> Unit,
    private val speedState: MutableState<*>,
    private val qualityState: MutableState<*>,
    private val subtitleState: MutableState<*>,
    private val audioState: MutableState<*>,
    private val modeState: MutableState<*>,
    private val readyState: MutableState<*>,
    private val loadingState: MutableState<*>,
    private val volumeState: MutableFloatState,
    private val pausedState: MutableState<*>,
    private val visibleState: MutableState<*>,
    private val episodePlayer: DramaPlayer,
    private val retry: () -> Unit,
    private val errorState: MutableState<*>,
    private val progressState: MutableFloatState,
    private val seekState: MutableState<*>,
    private val episode: AnimeEpisode,
    private val onEvent: Function2<Any?, Any?, Unit>,
    private val titleState: MutableState<*>,
    private val sourceState: MutableState<*>,
    private val repository: AnimeRepository,
    private val show: Show,
    private val title: AnimeTitle,
    private val positionState: MutableLongState,
    private val inputState: MutableState<*>,
) : Function0<Unit> {
    override fun invoke() {
        // The argument order must match resetPlayerState's parameter list, and many parameters
        // share the type MutableState<*>, so a swapped pair would still compile.
        resetPlayerState(restoring, forced, onChange, speedState, qualityState, subtitleState, audioState, modeState, readyState, loadingState, volumeState, pausedState, visibleState, episodePlayer, retry, errorState, progressState, seekState, episode, onEvent, titleState, sourceState, repository, show, title, positionState, inputState)
    }
}
