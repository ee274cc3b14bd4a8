/*
 * Resets the interaction list, counter and selection, then runs the first fetch with the shared
 * states and a final argument of true.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import org.json.JSONObject

internal suspend fun startupSequence(
    itemsState: MutableState<List<JSONObject>>,
    counter: MutableIntState,
    selectedState: MutableState<Boolean>,
    fetcher: suspend (String?, Int) -> JSONObject,
    loadingState: MutableState<UiRequestFailure?>,
    visibleState: MutableState<Boolean>,
    pendingErrorState: MutableState<UiRequestFailure?>,
    moreState: MutableState<Boolean>,
    labelState: MutableState<String>,
    serverTimeState: MutableLongState,
    lastSyncState: MutableLongState,
    lastUpdateState: MutableLongState,
    restrictedState: State<Boolean>,
) {
    // Clearing first means the fetch, which receives these same states, starts from an empty list,
    // a zero counter and nothing selected.
    writeItemList(itemsState, emptyList())
    writeCounter(counter, 0)
    writeSelected(selectedState, false)
    // This suspends until the fetch function returns, so the caller resumes only after it.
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
