package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TaskActionLauncher(
    private val scope: CoroutineScope,
    private val remote: RewardTaskService,
    private val s0: MutableState<Boolean>,
    private val s1: MutableState<Boolean>,
    private val s2: MutableState<Boolean>,
    private val s3: MutableState<Boolean>,
    private val s4: MutableState<Boolean>,
    private val s5: MutableState<Boolean>,
    private val s6: MutableState<Boolean>,
    private val s7: MutableState<Boolean>,
    private val s8: MutableState<Boolean>,
    private val s9: MutableState<Boolean>,
    private val s10: MutableState<Boolean>,
    private val progress: MutableState<Long>,
    private val visible: State<Boolean>
) {
    fun launchAction() {
        scope.launch {
            TaskScreenKt.runTaskAction(
                remote = remote,
                loading = s0,
                done = s1,
                failure = s2,
                compensating = s3,
                aborted = s4,
                normalState = s5,
                pendingBadge = s6,
                activeTask = s7,
                expectedResult = s8,
                actualResult = s9,
                nextInterval = s10,
                progress = progress,
                visible = visible
            )
        }
    }
}
