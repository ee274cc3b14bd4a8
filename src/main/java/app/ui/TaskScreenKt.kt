package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/** Reads of the task screen's state holders, as the list's slots call them, and the list's reload. */
object TaskScreenKt {
    fun isLoading(state: MutableState<Boolean>): Boolean = state.value

    fun isDone(state: MutableState<Boolean>): Boolean = state.value

    fun labelOf(state: MutableState<String>): String = state.value

    /**
     * The failure card's retry (TaskToggleSlot, through TaskActionLauncher): the list loads again
     * into the holders the list builder hands on, under the names its callers give them:
     * [loading] the failure, [done] the answer, [failure] the loaded-once flag, [compensating] the
     * loaded flag the spinner waits for, [aborted] the running request, [normalState] the message,
     * [pendingBadge] the link text, [activeTask] the check-in entry, [expectedResult] the entries,
     * [actualResult] the balance, [nextInterval] the policy answer, [progress] the start stamp,
     * [visible] the network flag.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun runTaskAction(
        remote: RewardTaskService,
        loading: MutableState<*>,
        done: MutableState<*>,
        failure: MutableState<*>,
        compensating: MutableState<*>,
        aborted: MutableState<*>,
        normalState: MutableState<*>,
        pendingBadge: MutableState<*>,
        activeTask: MutableState<*>,
        expectedResult: MutableState<*>,
        actualResult: MutableState<*>,
        nextInterval: MutableState<*>,
        progress: MutableState<Long>,
        visible: State<Boolean>,
    ) {
        ConfigRunner(failure as MutableState<Boolean>, remote, loading as MutableState<Any?>, aborted as MutableState<Boolean>,
            done as MutableState<Any?>, mutableStateOf(false), normalState as MutableState<String>, expectedResult as MutableState<Any?>,
            activeTask as MutableState<Any?>, actualResult as MutableState<Any?>, mutableStateOf(null), nextInterval as MutableState<Any?>,
            progress as MutableLongState, visible)()
    }
}
