package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.ContentRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Renders the request-error notice as one lazy-list item. Retrying builds a SubmitRewardAction
 * from the same shared states that this item holds.
 */
internal class RewardHistoryItem(
    private val errorInfo: UiRequestFailure,
    private val noticeVisible: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val taskState: MutableState<String>,
    private val repository: ContentRepository,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<UiRequestFailure?>,
    private val pageState: MutableState<Int>,
    private val keyState: MutableState<String>,
    private val filterState: MutableState<String>,
    private val resultState: State<Boolean>,
) {
    @Composable
    fun renderItem(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        with(scope) {
            Box(modifier = Modifier.padding(16.dp)) {
                // The constructor's coroutine scope is reached through this@RewardHistoryItem
                // because the LazyItemScope parameter, also named scope, shadows it.
                AppRequestNotice(
                    error = errorInfo,
                    visible = noticeVisible.value,
                    onRetry = SubmitRewardAction(this@RewardHistoryItem.scope, taskState, repository, loadingState, noticeVisible, errorState, pageState, keyState, filterState, resultState),
                )
            }
        }
    }
}
