/*
 * Starts a favorites sync from the current selection as a zero-argument callback. It snapshots the
 * selected ids, capped at 200, and the tab text, sets the running flag, and then hands those
 * snapshots to a PageSyncJob launched in the supplied scope. The job also gets all the shared
 * Compose states, the repositories and the label map, including the running flag, so it works on
 * the same state the caller observes.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.AnimeRepository
import app.media.ContentRepository
import app.media.PersonalItem
import app.media.PlaybackHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FavoriteSyncTask(
    private val scope: CoroutineScope,
    private val selectedIds: MutableState<Set<String>>,
    private val tabText: MutableState<String>,
    private val running: MutableState<Boolean>,
    private val history: PlaybackHistory,
    private val repository: AnimeRepository,
    private val contentRepo: ContentRepository,
    private val listState: MutableState<Int>,
    private val pageState: MutableState<Int>,
    private val sessionState: State<Boolean>,
    private val sortState: MutableState<String>,
    private val filterState: MutableState<String>,
    private val searchState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<List<PersonalItem>>,
    private val config: SyncConfig,
    private val selectedState: MutableState<Set<String>>,
    private val progressState: MutableIntState,
    private val labelMap: MutableMap<String, String>,
    private val errorState: MutableState<String>,
) : () -> Unit {
    fun syncFavorites() {
        // Ids keep the set's iteration order, and only the first 200 are kept; for example, 250
        // selected ids yield the first 200.
        val ids = selectedIds.value.toList().take(200)
        val tab = tabText.value
        // Set synchronously before the launch, so running is already true when syncFavorites
        // returns.
        running.value = true
        val job = PageSyncJob(
            tab, ids, history, selectedIds, repository,
            contentRepo, listState, pageState, sessionState, sortState,
            filterState, searchState, loadingState, tabText, resultState,
            config, selectedState, progressState, labelMap, errorState,
            running,
        )
        scope.launch(block = job)
    }

    override fun invoke() {
        syncFavorites()
    }
}
