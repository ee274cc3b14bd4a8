package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ContentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun SubmitRewardAction(
    scope: CoroutineScope,
    pending: MutableState<Boolean>,
    repository: ContentRepository,
    coinBalance: MutableState<Long?>,
    hasMore: MutableState<Boolean>,
    errorState: MutableState<String?>,
    items: MutableState<List<String>>,
    loading: MutableState<Boolean>,
    page: MutableState<Int>,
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
            refresh = readVisible(pending)
        )
    }
}
