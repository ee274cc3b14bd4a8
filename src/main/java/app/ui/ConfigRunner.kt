/*
 * Runs performTask over a fixed set of screen states from one suspend call, passing the current
 * value of activeState as the cache argument.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class ConfigRunner(
    private val activeState: MutableState<Boolean>,
    private val remote: RewardTaskService,
    private val error: MutableState<Any?>,
    private val checking: MutableState<Boolean>,
    private val resultState: MutableState<Any?>,
    private val busy: MutableState<Boolean>,
    private val message: MutableState<String>,
    private val listState: MutableState<Any?>,
    private val detailState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val summaryState: MutableState<Any?>,
    private val historyState: MutableState<Any?>,
    private val startStamp: MutableLongState,
    private val flag: State<Boolean>,
) {
    suspend operator fun invoke() {
        // Read before the call, so cache is a snapshot taken now even if performTask later writes
        // activeState.
        val active = readActive(activeState)
        // Unlike the submit and refresh flows, this call does not raise busy or checking itself;
        // performTask receives those states as they are.
        performTask(
            remote,
            error,
            checking,
            activeState,
            resultState,
            busy,
            message,
            listState,
            detailState,
            statusState,
            summaryState,
            historyState,
            startStamp,
            flag,
            cache = active
        )
    }
}
