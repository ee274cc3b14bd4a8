package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ContentRepository
import app.media.Show
import app.media.ShowPage
import app.account.Strings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

private class SyncObserverContinuation(
    private val policy: BackoffPolicy,
    private val list: List<String>,
    private val keyState: MutableState<AppError?>,
    private val queryState: MutableState<String>,
    private val selectionState: MutableState<List<String>>,
    private val pageState: MutableIntState,
    private val offsetState: MutableIntState,
    private val indexState: MutableIntState,
    private val repository: ContentRepository,
    private val scheduler: SyncScheduler,
    private val itemState: MutableState<List<Show>>,
    private val listState: MutableState<SyncStatus>,
    private val flagState: MutableState<Boolean>,
    private val mapState: MutableState<String>,
    private val labelState: MutableState<Map<String, Strings>>,
    private val sortState: MutableState<String>,
    private val titleState: MutableState<String>,
    private val sessionState: MutableState<Boolean>,
    private val syncFlags: State<SyncFlags>,
) {
    suspend fun run(scope: CoroutineScope) {
        val error = ErrorHandler2.resolve(keyState.value, queryState.value)
        if (error?.kind == ErrorKind.RESTRICTED) {
            return
        }
        // Token of this request; only the latest request may update the shared state.
        val restricted = policy.next()
        val previousWarning = selectionState.value != list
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
                    repository.cachedPage(
                        mapState.value,
                        labelState.value.values,
                        sortState.value,
                        titleState.value,
                    )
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
                    if (previousWarning) {
                        scheduler.scrollTo(0)
                        scrolledToTop = true
                    }
                }
            }
            val page =
                repository.fetchPage(
                    mapState.value,
                    labelState.value.values,
                    sortState.value,
                    titleState.value,
                    pageState.intValue,
                    syncState.refresh,
                )
            scope.ensureActive()
            if (!policy.isCurrent(restricted)) {
                return
            }
            val combined = if (pageState.intValue != 1) itemState.value + page.items else page.items
            itemState.value = combined.distinctBy { it.id }
            sessionState.value = page.hasMore
            keyState.value = null
            selectionState.value = list
            if (pageState.intValue == 1 && previousWarning && !scrolledToTop) {
                scheduler.scrollTo(0)
            }
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Exception) {
            if (policy.isCurrent(restricted)) {
                val error = ErrorHandler2.fromThrowable(throwable, syncFlags.value)
                keyState.value =
                    if (selectionState.value == list && itemState.value.isNotEmpty()) {
                        error.copy(message = error.message + ErrorText.suffix(""))
                    } else {
                        error
                    }
            }
        } finally {
            if (policy.isCurrent(restricted)) {
                flagState.value = false
            }
        }
    }
}
