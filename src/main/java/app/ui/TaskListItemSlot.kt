package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class TaskListItemSlot(
    private val list: List<Any?>,
    private val isFirst: Boolean,
    private val isLast: Boolean,
    private val s0: MutableState<Boolean>,
    private val s1: MutableState<Boolean>,
    private val s2: MutableState<Boolean>,
    private val s3: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val remote: RewardTaskService,
    private val progress: MutableState<Long>,
    private val s4: MutableState<Boolean>,
    private val s5: MutableState<Boolean>,
    private val s6: MutableState<Boolean>,
    private val s7: MutableState<Boolean>,
    private val s8: MutableState<Boolean>,
    private val s9: MutableState<Boolean>,
    private val s10: MutableState<Boolean>,
    private val s11: MutableState<Boolean>,
    private val visible: State<Boolean>,
    private val countState: MutableIntState,
    private val callback: (Any?, Any?) -> Unit,
    private val s13: MutableState<Boolean>,
    private val s14: MutableState<Boolean>
) {
    @Composable
    fun renderListItem(scope: LazyItemScope, index: Int) {
        val schedule = list[index] as JSONObject
        TaskScreenKt.TaskRow(
            isFirst = isFirst,
            isLast = isLast,
            loading = s0,
            done = s1,
            failure = s2,
            compensating = s3,
            scope = this.scope,
            remote = remote,
            progress = progress,
            aborted = s4,
            normalState = s5,
            pendingBadge = s6,
            activeTask = s7,
            expectedResult = s8,
            actualResult = s9,
            nextInterval = s10,
            retryAfter = s11,
            visible = visible,
            countState = countState,
            callback = callback,
            executorThread = s13,
            taskThread = s14,
            item = schedule
        )
    }
}
