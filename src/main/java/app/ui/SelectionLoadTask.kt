/*
 * Loads content through parseItemState, then selects ids from the loaded items, reports failures
 * through handleLoadError and clears the refreshing flag at the end. The two steps share data only
 * through itemsState and tabState, which the selection reads after the load returns.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.Strings
import app.media.AnimeRepository
import app.media.ContentRepository
import app.media.PersonalItem
import app.media.PlaybackHistory
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/** Loads the items, then selects the ids of up to 200 matching items. */
class SelectionLoadTask(
    private val resultState: MutableState<PagedResult<ContentShow>>,
    private val pageState: MutableState<ContentPage>,
    private val itemsState: MutableState<List<PersonalItem>>,
    private val tabState: MutableState<String>,
    private val config: SyncConfig,
    private val repository: AnimeRepository,
    private val sortState: MutableState<SortOrder>,
    private val filterState: MutableState<ContentFilter>,
    private val countState: State<Boolean>,
    private val pageIndex: MutableIntState,
    private val contentRepository: ContentRepository,
    private val cache: Map<String, UserLibraryItem>,
    private val searchState: MutableState<List<String>>,
    private val playbackHistory: PlaybackHistory,
    private val selectedIds: MutableState<Int>,
    private val selectedItems: MutableState<Set<String>>,
    private val errorFlag: MutableState<Boolean>,
    private val failedFlag: MutableState<Boolean>,
    private val loadingFlag: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        /** Runs the load; on failure reports the error, and always clears the loading state. */
        try {
            // This must finish before the next line, which reads the items and tab that this call
            // works with.
            parseItemState(resultState, pageState, itemsState, tabState, config, repository, sortState, filterState, countState, pageIndex, contentRepository, cache, searchState, playbackHistory, selectedIds)
            // With an empty tab, items whose historyAt is positive are kept; otherwise favorites
            // are kept. Only the first 200 matches in list order are taken, so 250 matches yield
            // at most 200 ids.
            setSelectedItems(selectedItems, value = getItems(itemsState).filter { item -> if (getTab(tabState) == "") item.historyAt > 0L else item.isFavorite }.take(200).map { item -> item.show.id }.toSet())
        } catch (exception: CancellationException) {
            // Rethrown before the generic catch so that cancelling the coroutine is not reported
            // as a load error.
            throw exception
        } catch (exception: Exception) {
            // Other failures skip the selection update, so the previous selection stays in place.
            handleLoadError(countState, resultState, errorFlag, failedFlag, filterState, exception, Strings.text(""))
        } finally {
            // Runs after success, failure and cancellation alike, so the loading flag is never
            // left set.
            setRefreshing(loadingFlag, value = false)
        }
    }
}
