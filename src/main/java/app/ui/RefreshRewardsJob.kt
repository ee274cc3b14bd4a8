/*
 * Restarts the reward history by calling fetchRewardHistory with reset forced to true, and
 * suspends until that fetch returns.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ContentRepository
import app.media.RewardHistoryEntry

internal suspend fun refreshRewards(
    repository: ContentRepository,
    coinBalance: MutableState<UiRequestFailure?>,
    hasMore: MutableState<Boolean>,
    errorState: MutableState<UiRequestFailure?>,
    pending: MutableState<Boolean>,
    items: MutableState<Int>,
    loading: MutableState<List<RewardHistoryEntry>>,
    page: MutableState<Boolean>,
    visible: State<Boolean>
) {
    // Arguments follow fetchRewardHistory's positional order, so they must be reordered together;
    // unlike SubmitRewardAction, reset here never depends on pending.
    fetchRewardHistory(repository, coinBalance, hasMore, errorState, pending, items, loading, page, visible, reset = true)
}
