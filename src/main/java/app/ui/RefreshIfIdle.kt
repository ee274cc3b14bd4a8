/*
 * Callback that starts an interaction fetch only when the visibility flag is off. When invoked it
 * checks visibleState and, if it is false, launches fetchInteractionsSuspend on the given scope
 * with every stored state and a final argument of true; if the flag is on it does nothing.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class RefreshIfIdle(
    private val scope: CoroutineScope,
    private val visibleState: MutableState<Boolean>,
    private val fetcher: suspend (String?, Int) -> JSONObject,
    private val loadingState: MutableState<UiRequestFailure?>,
    private val pendingErrorState: MutableState<UiRequestFailure?>,
    private val moreState: MutableState<Boolean>,
    private val labelState: MutableState<String>,
    private val counter: MutableIntState,
    private val itemsState: MutableState<List<JSONObject>>,
    private val selectedState: MutableState<Boolean>,
    private val serverTimeState: MutableLongState,
    private val lastSyncState: MutableLongState,
    private val lastUpdateState: MutableLongState,
    private val restrictedState: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The check happens at call time and before launching, so a call made while visibleState
        // is true is dropped rather than queued.
        if (!readVisible(visibleState)) {
            // Invoke returns at once; the fetch itself runs in the coroutine.
            scope.launch {
                fetchInteractionsSuspend(
                    fetcher,
                    loadingState,
                    visibleState,
                    pendingErrorState,
                    moreState,
                    labelState,
                    counter,
                    itemsState,
                    selectedState,
                    serverTimeState,
                    lastSyncState,
                    lastUpdateState,
                    restrictedState,
                    true,
                )
            }
        }
    }
}
