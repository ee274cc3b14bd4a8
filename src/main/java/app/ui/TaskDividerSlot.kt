/*
 * Shows a progress indicator between list items, active only while the loading state reports true
 * and the done state does not.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope

internal class TaskDividerSlot(
    private val loading: MutableState<Boolean>,
    private val done: MutableState<Boolean>
) {
    @Composable
    fun renderDivider(scope: LazyItemScope) {
        ProgressIndicator(TaskScreenKt.isLoading(loading) && !TaskScreenKt.isDone(done))
    }
}
