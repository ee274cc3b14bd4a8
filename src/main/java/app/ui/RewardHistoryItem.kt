/*
 * Renders a padded request notice as a lazy-list item. The notice gets the failure to show, its
 * visibility from noticeVisible, and a SubmitRewardAction built from this class's shared states
 * and coroutine scope.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.ContentRepository
import app.media.RewardHistoryEntry
import kotlinx.coroutines.CoroutineScope

internal class RewardHistoryItem(
    private val errorInfo: UiRequestFailure,
    private val noticeVisible: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val taskState: MutableState<Boolean>,
    private val repository: ContentRepository,
    private val loadingState: MutableState<UiRequestFailure?>,
    private val errorState: MutableState<UiRequestFailure?>,
    private val pageState: MutableState<Int>,
    private val keyState: MutableState<List<RewardHistoryEntry>>,
    private val filterState: MutableState<Boolean>,
    private val resultState: State<Boolean>,
) {
    @Composable
    fun renderItem(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        with(scope) {
            Box(modifier = Modifier.padding(16.dp)) {
                // The third argument is fixed to false. A new action object is built on each
                // recomposition, because it is created inline in the composable.
                AppRequestNotice.showNotice(
                    errorInfo,
                    noticeVisible.value,
                    false,
                    SubmitRewardAction(this@RewardHistoryItem.scope, taskState, repository, loadingState, noticeVisible, errorState, pageState, keyState, filterState, resultState),
                    currentComposer, 0, 0
                )
            }
        }
    }
}
