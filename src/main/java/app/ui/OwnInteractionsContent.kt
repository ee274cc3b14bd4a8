/*
 * Draws a confirm button whose tap launches a coroutine that runs action on the id read from json,
 * clears response and reloads interactions through fetchInteractionsSuspend. While this runs,
 * visible is true, which disables the button.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class OwnInteractionsContent(
    private val visible: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val action: suspend (String) -> Unit,
    private val json: JSONObject,
    private val response: MutableState<JSONObject?>,
    private val fetcher: suspend (String?, Int) -> JSONObject,
    private val selected: MutableState<UiRequestFailure?>,
    private val enabled: MutableState<UiRequestFailure?>,
    private val moreFlag: MutableState<Boolean>,
    private val flag: MutableState<String>,
    private val count: MutableIntState,
    private val label: MutableState<List<JSONObject>>,
    private val error: MutableState<Boolean>,
    private val timeValue: MutableLongState,
    private val lastSync: MutableLongState,
    private val serverTime: MutableLongState,
    private val errorState: State<Boolean>
) {
    @Composable
    fun Content() {
        AppDialogButton(onClick = {
            scope.launch {
                visible.value = true
                try {
                    // getString throws JSONException when json has no id, and that is caught by
                    // the generic Exception branch below.
                    action(json.getString("id"))
                    response.value = null
                    // This runs only after action succeeds, and it also receives visible; finally
                    // still resets visible to false afterwards.
                    fetchInteractionsSuspend(
                        fetcher,
                        selected,
                        visible,
                        enabled,
                        moreFlag,
                        flag,
                        count,
                        label,
                        error,
                        timeValue,
                        lastSync,
                        serverTime,
                        errorState,
                        true
                    )
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that cancelling scope stops the coroutine
                    // instead of being reported as a fetch error.
                    throw e
                } catch (e: Exception) {
                    // On any other failure, response is still cleared and moreFlag is set to true
                    // before the exception goes to reportFetchError.
                    response.value = null
                    moreFlag.value = true
                    reportFetchError(errorState, selected, enabled, e, true)
                } finally {
                    visible.value = false
                }
            }
        }, enabled = !visible.value, content = DialogButtonContents.confirm())
    }
}
