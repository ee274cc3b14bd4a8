/*
 * Starts the task action from non-suspending code such as a click handler. It launches a coroutine
 * in the held scope, which builds and runs a TaskActionCoroutine with the same states.
 */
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
        // The job belongs to scope, so cancelling that scope cancels an action in progress, and
        // every call starts a separate job.
        scope.launch {
            TaskActionCoroutine(remote, s0, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, progress, visible)(this)
        }
    }
}
