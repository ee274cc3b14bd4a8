/*
 * Submits one task for a period as a suspend step. It records the start time, raises busy and
 * checking, submits the task with the period key from params, then reruns performTask to refresh
 * the shared screen state. If that refresh left neither a message nor an error, a task whose kind
 * is check_in opens the check-in prompt, and any other kind shows a plain message. Exceptions
 * other than cancellation become a described error, and the finally block lowers busy and checking
 * on every exit.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.Strings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class PeriodCheckInTask(
    private val remote: RewardTaskService,
    private val task: JSONObject,
    private val params: JSONObject,
    private val startStamp: MutableLongState,
    private val busy: MutableState<Boolean>,
    private val checking: MutableState<Boolean>,
    private val error: MutableState<Any?>,
    private val activeState: MutableState<Boolean>,
    private val resultState: MutableState<Any?>,
    private val message: MutableState<String>,
    private val listState: MutableState<Any?>,
    private val detailState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val summaryState: MutableState<Any?>,
    private val historyState: MutableState<Any?>,
    private val flag: State<Boolean>,
    private val promptState: MutableState<Boolean>,
    private val promptCount: MutableIntState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(scope) {
            markTaskStart(startStamp)
            setBusy(busy, true)
            setChecking(checking, true)
            try {
                val taskKey = task.getString("")
                // getString throws JSONException when period_key is missing, so a bad params
                // object lands in the generic catch before anything is submitted.
                val periodKey = params.getString("period_key")
                remote.submitTask(taskKey, periodKey)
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
                    flag
                )
                // This is checked after performTask, so the success prompt or message appears only
                // when the refresh itself produced no message and no error.
                if (readMessage(message).length == 0 && currentError(error) == null) {
                    if (task.optString("kind") == "check_in") {
                        val promptText = task.getString("")
                        showCheckInPrompt(promptState, promptCount, promptText, Strings.text(""))
                    } else showMessage(message, Strings.text(""))
                }
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation is not reported as a user-facing error.
                throw e
            } catch (e: Exception) {
                setError(error, ErrorHandler2.describeError(e, readFlag(flag), true))
            } finally {
                setBusy(busy, false)
                setChecking(checking, false)
            }
        }
    }
}
