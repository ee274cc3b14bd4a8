package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ContentRepository

private suspend fun loadRewards(
    repository: ContentRepository,
    coinBalance: MutableState<Long?>,
    hasMore: MutableState<Boolean>,
    errorState: MutableState<String?>,
    visible: State<Boolean>
) {
    fetchCoinBalance(repository, coinBalance, hasMore, errorState, visible)
}
