/*
 * Applies a batch of ids to playback history and selection state, then resyncs and re-parses the
 * page state. When invoked, the job either clears history for the ids and selects them all, or,
 * for each id, fetches an alias, saves the matching show and adds the id to the tags and the
 * selection. Errors go to reportLoadError and cancellation is rethrown. Because of the nested
 * finally blocks, the resync runs and the loading flag is reset on every exit path.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Holds Compose state handles shared with the UI, which the job updates through helper functions.
 */
class PageSyncJob(
    val key: String,
    val ids: List<String>,
    val history: PlaybackHistory,
    val selectedItems: MutableState<Set<String>>,
    val animeRepo: AnimeRepository,
    val contentRepo: ContentRepository,
    val itemsState: MutableState<List<PersonalItem>>,
    val tagSetState: MutableState<Set<String>>,
    val loadState: State<*>,
    val resultState: MutableState<*>,
    val errorText: MutableState<*>,
    val errorFlag: MutableState<*>,
    val errorVisible: MutableState<*>,
    val syncedState: MutableState<*>,
    val pendingState: MutableState<*>,
    val config: SyncConfig,
    val detailState: MutableState<*>,
    val countState: MutableIntState,
    val extras: Map<*, *>,
    val pageState: MutableState<*>,
    val loadingFlag: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            try {
                // For an empty key, history for all ids is cleared in one IO call, then the ids
                // are merged into the selection set, where duplicates collapse.
                if (key == "") {
                    withContext(Dispatchers.IO) { history.clearHistoryForIds(ids) }
                    setSelectedItems(selectedItems, selectedItems.value + ids.toSet())
                } else {
                    // Ids are processed in order, so a failure partway through leaves the earlier
                    // ids applied.
                    for (id in ids) {
                        fetchAndStoreAlias(animeRepo, contentRepo, id)
                        // The show is looked up after the alias fetch, and if no item matches,
                        // nothing is saved but the id is still tagged and selected.
                        readListState(itemsState).firstOrNull { item -> item.show.key == id }
                            ?.let { withContext(Dispatchers.IO) { history.saveShow(it.show) } }
                        setTagSet(tagSetState, tagSetState.value + id)
                        setSelectedItems(selectedItems, selectedItems.value + id)
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation is not reported as a load error.
                throw e
            } catch (e: Exception) {
                reportLoadError(loadState, resultState, errorText, errorFlag, errorVisible, e, text(""))
            } finally {
                // Always resync and re-parse, even when the update above failed or was cancelled
                try {
                    // The sync runs before parseItemState so that parsing sees the refreshed items
                    // and tags.
                    syncItemsFromSource(
                        history, animeRepo, contentRepo, syncedState, tagSetState, itemsState,
                    )
                    parseItemState(
                        resultState,
                        pendingState,
                        itemsState,
                        syncedState,
                        config,
                        animeRepo,
                        detailState,
                        errorVisible,
                        loadState,
                        countState,
                        contentRepo,
                        extras,
                        pageState,
                        history,
                        tagSetState,
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    reportLoadError(loadState, resultState, errorText, errorFlag, errorVisible, e, text(""))
                }
            }
        } finally {
            // Runs even when the resync rethrows cancellation, so the loading flag is always
            // cleared.
            setDarkMode(loadingFlag, false)
        }
    }
}
