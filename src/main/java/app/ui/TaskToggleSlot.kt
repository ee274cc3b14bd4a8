/*
 * Shows a toggle for a request-failure item, whose checked look comes from
 * TaskScreenKt.isLoading(checked). Each toggle launches the task action with this slot's states.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope

internal class TaskToggleSlot(
    private val item: UiRequestFailure,
    private val checked: MutableState<Boolean>,
    private val scope: kotlinx.coroutines.CoroutineScope,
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
    private val progress: MutableState<Long>,
    private val visible: androidx.compose.runtime.State<Boolean>
) {
    @Composable
    fun renderToggle(scope: LazyItemScope) {
        TaskActionLauncherUnit(
            item = item,
            checked = TaskScreenKt.isLoading(checked),
            onToggle = {
                val launcher = TaskActionLauncher(
                    scope = this@TaskToggleSlot.scope,
                    remote = remote,
                    s0 = s0,
                    s1 = s1,
                    s2 = s2,
                    s3 = s3,
                    s4 = checked,
                    s5 = s4,
                    s6 = s5,
                    s7 = s6,
                    s8 = s7,
                    s9 = s8,
                    s10 = s9,
                    progress = progress,
                    visible = visible
                )
                launcher.launchAction()
            }
        )
    }
}
