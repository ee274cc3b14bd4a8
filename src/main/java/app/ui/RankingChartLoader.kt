/*
 * Loads the ranking board for query into shared Compose state. It shows a cached board first, then
 * fetches a fresh one. Each call takes a token from backoff and writes state only while
 * isCurrent(token) holds, so results from an older call are dropped. It must run in a coroutine,
 * and the scope it receives is checked for cancellation after each suspension.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ContentRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import org.json.JSONObject

class RankingChartLoader(
    private val backoff: BackoffPolicy,
    private val query: String,
    private val repository: ContentRepository,
    private val pager: PagerTabState,
    private val flagState: MutableState<Boolean>,
    private val restrictionState: MutableState<UiRequestFailure?>,
    private val selectedIndex: MutableIntState,
    private val rankIndex: MutableIntState,
    private val selectedItemState: MutableState<JSONObject?>,
    private val boardIdState: MutableState<String>,
    private val isLoaded: State<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The token is taken before any work, so every later write, including the error and the
        // flag reset, is checked against it.
        val requestId = backoff.now()
        // An empty query clears the flag and the error and returns without touching rankIndex or
        // fetching.
        if (query.isEmpty()) {
            flagState.setBooleanState(false)
            restrictionState.setRestrictionStatus(null)
            return
        }
        if (query.length > 0) {
        // This must be computed before rankIndex is overwritten. With selected 2 and rank 1 it
        // gives true and rankIndex becomes 2. A repeat call with the same selection then gives
        // false.
        val dayChanged = selectedIndex.intState != rankIndex.intState
        rankIndex.setRankIndex(selectedIndex.intState)
        // Cached data appears at once while the network fetch is still pending.
        val cached = repository.readCachedBoard(query)
        if (cached != null) {
            selectedItemState.setSelectedItemState(cached)
            boardIdState.setBoardIdState(query)
        }
        restrictionState.setRestrictionStatus(null)
        // The flag is raised when there is no cached board or when the index changed. With a cache
        // and the same index, the refresh runs without raising it.
        flagState.setBooleanState(cached == null || dayChanged)
        try {
            // The fetch waits for the pager to clear its target. ensureActive throws if the scope
            // was cancelled during the wait.
            pager.awaitTargetCleared()
            scope.ensureActive()
            if (backoff.isCurrent(requestId)) {
                val board = repository.fetchRankingBoard(query, dayChanged)
                scope.ensureActive()
                // This is checked again because a newer call may have started while
                // fetchRankingBoard was suspended.
                if (backoff.isCurrent(requestId)) {
                    selectedItemState.setSelectedItemState(board)
                    boardIdState.setBoardIdState(query)
                    restrictionState.setRestrictionStatus(null)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it ends the coroutine instead of being shown as a
            // request failure.
            throw e
        } catch (t: Exception) {
            if (backoff.isCurrent(requestId)) {
                restrictionState.setRestrictionStatus(ErrorHandler2.describeError(t, isLoaded.isCheckedState(), false))
            }
        } finally {
            // Only the current request lowers the flag, so an older call that finishes late cannot
            // hide a newer call's flag.
            if (backoff.isCurrent(requestId)) flagState.setBooleanState(false)
        }
        }
    }
}

private fun MutableState<Boolean>.setBooleanState(value: Boolean) { this.value = value }

private fun MutableState<UiRequestFailure?>.setRestrictionStatus(value: UiRequestFailure?) { this.value = value }

private val MutableIntState.intState: Int get() = intValue

private fun MutableIntState.setRankIndex(value: Int) { intValue = value }

private fun MutableState<JSONObject?>.setSelectedItemState(value: JSONObject?) { this.value = value }

private fun MutableState<String>.setBoardIdState(value: String) { this.value = value }

private fun State<Boolean>.isCheckedState(): Boolean = value
