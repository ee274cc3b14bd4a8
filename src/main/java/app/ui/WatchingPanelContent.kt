/*
 * Renders the danmu panel: after each composition it clears a shared callback slot, and it
 * remembers reset callbacks for the chosen episode and the search results. It then passes the
 * current state values, those callbacks and a flag that is true when fullscreen or loading to
 * WatchingContent.DanmuPanel.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.attest.SecureSessionClient
import app.media.ContentRepository

internal class WatchingPanelContent(
    private val secureClient: SecureSessionClient,
    private val contentRepo: ContentRepository,
    private val queryState: MutableState<String>,
    private val onSearch: () -> Unit,
    private val onClear: () -> Unit,
    private val timeoutMs: Long,
    private val onSelect: (() -> Unit) -> Unit,
    private val playerSession: PlayerSession,
    private val resultsState: MutableState<ArrayList<DanmuSearchResult>>,
    private val slots: Array<(() -> Unit)?>,
    private val searchTextState: MutableState<String>,
    private val episodeState: MutableState<DanmuEpisode?>,
    private val slots2: Array<(() -> Unit)?>,
    private val stateB: MutableState<Boolean>,
    private val loadingState: State<Boolean>
) {
    @Composable
    fun renderPanel(openEdition: () -> Unit) {
        // Runs after every successful composition, so slots[0] is nulled on each recomposition;
        // slots2 is the separate array handed to the panel through StoreCallbackSetter.
        SideEffect(ClearSlotAction(slots))
        // Remembered without keys, so this reset keeps the first episodeState it was built with.
        val clearDanmuEpisode = remember { ClearValueAction(episodeState) }
        // Keyed on resultsState, so a different state object gets a clearing action bound to it.
        val clearResults = remember(resultsState) { ClearListAction(resultsState) }
        WatchingContent.DanmuPanel(
            secureClient, contentRepo,
            WatchingContent.getSearchText(searchTextState), queryState,
            onSearch, onClear, timeoutMs,
            onSelect, WatchingContent.getDanmuEpisode(episodeState),
            clearDanmuEpisode,
            StoreCallbackSetter(slots2),
            WatchingContent.isFullscreen(stateB) || WatchingContent.isLoading(loadingState),
            openEdition, playerSession,
            WatchingContent.getSearchResults(resultsState),
            clearResults
        )
    }
}
