/*
 * Renders a centered, padded list item showing a request-failure notice whose action reloads
 * interactions. The class only holds the shared screen states and the fetch function, then hands
 * them unchanged to fetchInteractionsSuspend inside a coroutine launched on the given scope, so
 * the state objects other callers of that function use are the same ones it receives. Whether the
 * notice is visible comes from visibleState, read at composition time.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class OwnInteractionItem(
    private val error: UiRequestFailure,
    private val visibleState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val moreState: MutableState<Boolean>,
    private val fetcher: suspend (String?, Int) -> JSONObject,
    private val loadingState: MutableState<UiRequestFailure?>,
    private val pendingErrorState: MutableState<UiRequestFailure?>,
    private val labelState: MutableState<String>,
    private val counter: MutableIntState,
    private val itemsState: MutableState<List<JSONObject>>,
    private val selectedState: MutableState<Boolean>,
    private val serverTimeState: MutableLongState,
    private val lastSyncState: MutableLongState,
    private val lastUpdateState: MutableLongState,
    private val restrictedState: State<Boolean>,
) {
    @Composable
    fun LazyItemScope.content() {
        Box(modifier = Modifier.padding(18.dp), contentAlignment = Alignment.Center) {
            AppRequestNotice.showNotice(error, readVisible(visibleState), false, {
                // Launching keeps the suspend fetch out of the click callback, which cannot
                // suspend itself.
                scope.launch {
                    // The flag is read when the action runs, not when the item was composed, so
                    // the reload uses the latest value of moreState rather than a stale one.
                    val loadOlder = readMoreFlag(moreState)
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
                        loadOlder,
                    )
                }
            }, currentComposer, 0, 0)
        }
    }
}
