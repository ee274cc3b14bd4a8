/*
 * Bundles the state and callbacks of an episode list into one object, so that a single method
 * reference can handle a selection. Each selection calls switchEpisode with the sixteen stored
 * values in a fixed order and appends the chosen episode as the last argument.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.Show
import androidx.compose.runtime.MutableFloatState

class EpisodeSelectHandler(
    private val title: AnimeEpisode,
    private val scope: SnapshotStateMap<String, String>,
    private val onSelectEpisode: (String) -> Unit,
    private val player: DramaPlayer,
    private val selectionState: MutableState<Boolean>,
    private val seekState: MutableFloatState,
    private val loadingState: MutableState<GestureState>,
    private val errorState: MutableState<Any?>,
    private val statusState: MutableState<String?>,
    private val onPrepare: (String, Long) -> Unit,
    private val positionState: MutableState<Boolean>,
    private val durationState: MutableState<Long?>,
    private val repo: AnimeRepository,
    private val history: AnimeTitle,
    private val show: Show,
    private val progressState: MutableLongState,
) {
    /**
     * Forwards every captured value plus the chosen episode to switchEpisode. The field named
     * title holds the current episode, history the title and show its history entry.
     */
    fun onEpisodeSelected(it: AnimeEpisode) {
        // The argument order must match switchEpisode's parameter order. Some neighbours share a
        // type, such as selectionState and positionState, which are both MutableState<Boolean>, so
        // swapping them would still compile.
        switchEpisode(title, scope, onSelectEpisode, player, selectionState, seekState, loadingState,
            errorState, statusState, onPrepare, positionState, durationState, repo, history, show,
            progressState, it)
    }
}
