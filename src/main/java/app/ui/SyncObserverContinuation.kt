package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ContentRepository
import app.media.Show
import app.media.ShowPage
import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Runs one browse load against shared Compose state. It reads the selection, filters, sort, title
 * and page, fetches from the repository, and writes back the items, the load status, the busy
 * flag, the more-available flag and any failure.
 */
internal class SyncObserverContinuation(
    private val policy: BackoffPolicy,
    private val list: List<String>,
    private val keyState: MutableState<UiRequestFailure?>,
    private val queryState: MutableState<UiRequestFailure?>,
    private val selectionState: MutableState<List<String>>,
    private val pageState: MutableIntState,
    private val offsetState: MutableIntState,
    private val indexState: MutableIntState,
    private val repository: ContentRepository,
    private val scheduler: LazyGridState,
    private val itemState: MutableState<List<Show>>,
    private val listState: MutableState<SyncStatus>,
    private val flagState: MutableState<Boolean>,
    private val mapState: MutableState<String>,
    private val labelState: MutableState<Map<String, String>>,
    private val sortState: MutableState<String>,
    private val titleState: MutableState<String>,
    private val sessionState: MutableState<Boolean>,
    private val syncFlags: State<Boolean>,
) {
    /**
     * Each call is one request. Cancellation of the caller's scope stops it at the ensureActive
     * checks.
     */
    suspend fun run(scope: CoroutineScope) {
        val error = ErrorHandler2.pickHigherPriority(keyState.value, queryState.value)
        // When the higher-priority failure between keyState and queryState is RESTRICTED, no load
        // starts and no state is touched.
        if (error?.kind == ErrorKind.RESTRICTED) {
            return
        }
        // Token of this request; only the latest request may update the shared state.
        val restricted = policy.now()
        // True when the shown results belong to a different selection than list, so the grid
        // should jump to the top once first-page items land.
        val previousWarning = selectionState.value != list
        // The refresh flag is read before offsetState is copied into indexState, so a retry
        // request affects exactly one first-page load. For example, page 1 with offset 3 and index
        // 2 gives refresh true, and the next load sees 3 and 3 and gives false.
        val syncState =
            SyncStateFactory.create(
                pageState.intValue,
                offsetState.intValue,
                indexState.intValue,
            )
        indexState.intValue = offsetState.intValue
        var scrolledToTop = false
        try {
            val contactCatalogError = pageState.intValue == 1
            // Status is first set as if no cache exists, then recomputed below once the cache
            // lookup is known.
            listState.value =
                SyncStateFactory.status(
                    pageState.intValue,
                    selectionState.value == list,
                    itemState.value.isNotEmpty(),
                    false,
                )
            flagState.value = true
            if (contactCatalogError) {
                // The first page shows the cached result before the fresh one arrives.
                val cached: ShowPage? =
                    repository.fetchBrowseItems(
                        mapState.value,
                        labelState.value.values,
                        sortState.value,
                        titleState.value,
                    )
                // Stops before writing any state if the scope was cancelled during the cache read.
                scope.ensureActive()
                listState.value =
                    SyncStateFactory.status(
                        pageState.intValue,
                        selectionState.value == list,
                        itemState.value.isNotEmpty(),
                        cached != null,
                    )
                if (cached != null) {
                    itemState.value = cached.items
                    selectionState.value = list
                    sessionState.value = false
                    // scrolledToTop prevents a second scroll after the fresh page arrives.
                    if (previousWarning) {
                        scheduler.scrollToItem(0)
                        scrolledToTop = true
                    }
                }
            }
            val page =
                repository.fetchBrowse(
                    mapState.value,
                    labelState.value.values,
                    sortState.value,
                    titleState.value,
                    pageState.intValue,
                    syncState.refresh,
                )
            scope.ensureActive()
            // A newer request owns the token, so this result is dropped and its finally block
            // leaves flagState alone.
            if (!policy.isCurrent(restricted)) {
                return
            }
            // Later pages append to the shown items. distinctBy keeps the first item of each id,
            // so an item repeated on a later page stays at its earlier position.
            val combined = if (pageState.intValue != 1) itemState.value + page.items else page.items
            itemState.value = combined.distinctBy { it.id }
            sessionState.value = page.hasMore
            keyState.value = null
            selectionState.value = list
            if (pageState.intValue == 1 && previousWarning && !scrolledToTop) {
                scheduler.scrollToItem(0)
            }
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Exception) {
            if (policy.isCurrent(restricted)) {
                val error = ErrorHandler2.describeError(throwable, syncFlags.value, false)
                keyState.value =
                    if (selectionState.value == list && itemState.value.isNotEmpty()) {
                        error.copy(error.title, error.detail + ErrorText.suffix(""), error.action, error.kind, error.until, error.manual)
                    } else {
                        error
                    }
            }
        } finally {
            // Only the current request clears the busy flag, so a stale request cannot end a newer
            // one's loading state.
            if (policy.isCurrent(restricted)) {
                flagState.value = false
            }
        }
    }
}

/** How a browse load shows: the whole page loading, a refresh over the shown list, the next page. */
enum class SyncStatus { LOADING, REFRESHING, LOADING_MORE }

/** The browse load's request ([create]) and how it shows ([status]). */
object SyncStateFactory {
    /** [refresh]: the first page is fetched past the cache (a retry asked since the last load). */
    class SyncState(val refresh: Boolean)

    /**
     * Only page 1 can refresh, and only while the retry counter differs from the handled one.
     */
    fun create(page: Int, refreshCount: Int, handledCount: Int) = SyncState(page == 1 && refreshCount != handledCount)

    /**
     * A page above 1 always loads more. On page 1, a cache hit or the same selection with items
     * shows a refresh. For example, page 1 with a new selection and no cache gives LOADING.
     */
    fun status(page: Int, sameSelection: Boolean, hasItems: Boolean, cached: Boolean): SyncStatus = when {
        page > 1 -> SyncStatus.LOADING_MORE
        cached || (sameSelection && hasItems) -> SyncStatus.REFRESHING
        else -> SyncStatus.LOADING
    }
}

/** The note added to a failure's detail while the earlier results stay on screen. */
object ErrorText {
    /**
     * A non-empty note goes on its own line after the detail.
     */
    fun suffix(note: String): String = if (note.isEmpty()) "" else "\n" + note
}
