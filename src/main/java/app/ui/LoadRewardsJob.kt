/*
 * Suspends while fetchCoinBalanceValue runs against the repository, passing every state holder
 * through unchanged and in the same order.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ContentRepository

internal suspend fun loadRewards(
    repository: ContentRepository,
    coinBalance: MutableState<UiRequestFailure?>,
    hasMore: MutableState<Boolean>,
    errorState: MutableState<Long?>,
    visible: State<Boolean>
) {
    fetchCoinBalanceValue(repository, coinBalance, hasMore, errorState, visible)
}
