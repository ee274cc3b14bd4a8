package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ContentRepository

private suspend fun refreshRewards(
    repository: ContentRepository,
    coinBalance: MutableState<Long?>,
    hasMore: MutableState<Boolean>,
    errorState: MutableState<String?>,
    pending: MutableState<Boolean>,
    items: MutableState<List<String>>,
    loading: MutableState<Boolean>,
    page: MutableState<Int>,
    visible: State<Boolean>
) {
    fetchRewardHistory(repository, coinBalance, hasMore, errorState, pending, items, loading, page, visible, refresh = true)
}
