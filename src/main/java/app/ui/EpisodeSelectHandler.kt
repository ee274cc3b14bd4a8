package app.ui

import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.WatchHistory
import androidx.compose.runtime.MutableFloatState

/**
 * Binds the playback state once, so an episode-selection callback needs only the chosen episode.
 */
class EpisodeSelectHandler(
    private val title: AnimeEpisode,
    private val scope: SnapshotStateMap<String, String>,
    private val onSelectEpisode: (String) -> Unit,
    private val player: DramaPlayer,
    private val selectionState: MutableState<Boolean>,
    private val seekState: MutableFloatState,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val statusState: MutableState<Boolean>,
    private val onPrepare: (String, Long) -> Unit,
    private val positionState: MutableState<Long>,
    private val durationState: MutableState<Long?>,
    private val repo: AnimeRepository,
    private val history: WatchHistory,
    private val show: AnimeTitle,
    private val progressState: LongState,
) {
    /**
     * Forwards every captured value plus the chosen episode to switchEpisode. The field named
     * title holds an episode and show holds the title.
     */
    fun onEpisodeSelected(it: AnimeEpisode) {
        switchEpisode(title, scope, onSelectEpisode, player, selectionState, seekState, loadingState,
            errorState, statusState, onPrepare, positionState, durationState, repo, history, show,
            progressState, it)
    }
}
