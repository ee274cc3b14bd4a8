/*
 * Builds a click callback that launches a coroutine in the given scope to run fetchRewardHistory
 * each time it is invoked. The callback returns immediately without waiting for the fetch.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ContentRepository
import app.media.RewardHistoryEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun SubmitRewardAction(
    scope: CoroutineScope,
    pending: MutableState<Boolean>,
    repository: ContentRepository,
    coinBalance: MutableState<UiRequestFailure?>,
    hasMore: MutableState<Boolean>,
    errorState: MutableState<UiRequestFailure?>,
    items: MutableState<Int>,
    loading: MutableState<List<RewardHistoryEntry>>,
    page: MutableState<Boolean>,
    visible: State<Boolean>
): () -> Unit = {
    scope.launch {
        fetchRewardHistory(
            repository,
            coinBalance,
            hasMore,
            errorState,
            pending,
            items,
            loading,
            page,
            visible,
            reset = readVisible(pending)
        )
    }
}
