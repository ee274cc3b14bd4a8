/*
 * Composes the search-or-browse screen as a weighted child of a column. A holder object keeps the
 * repository, player, scope, history and many search, drawer and open-flow states. Content reads
 * the search values, builds handler objects from the state holders and passes both to
 * SearchOrBrowseScreen. When a handler writes back to these states, this Box recomposes. Content
 * needs a ColumnScope receiver because it uses weight.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.media.BrowseTag
import app.media.ContentRepository
import app.media.PlaybackHistory
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every collaborator and state the handlers need, so Content takes no parameters. Content
 * itself never reads the drawer or open-flow states; it only passes them on.
 */
private class WatchingContentLambda(
    private val repository: ContentRepository,
    private val tagChangeKeyState: MutableState<String>,
    private val searchQueryState: MutableState<String>,
    private val searchTagState: MutableState<BrowseTag?>,
    private val searchPlayTokenState: MutableIntState,
    private val searchOpenDrawerState: MutableState<Boolean>,
    private val searchEnrichingState: MutableState<Boolean>,
    private val searchShowFiltersState: MutableState<Boolean>,
    private val searchShowNoLimitState: MutableState<String>,
    private val dramaPlayer: DramaPlayer,
    private val drawerIndexState: MutableState<Int>,
    private val drawerOffsetState: MutableState<Int>,
    private val drawerVisibleState: MutableState<Boolean>,
    private val drawerExpandedState: MutableState<Boolean>,
    private val drawerLoadingState: MutableState<Boolean>,
    private val drawerBusyState: MutableState<Boolean>,
    private val drawerRefreshState: MutableState<Boolean>,
    private val drawerResetState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val history: PlaybackHistory,
    private val action: () -> Unit,
    private val openResultState: MutableState<Boolean?>,
    private val openPendingState: MutableState<Boolean>,
    private val openFinishedState: MutableState<Boolean>,
) {
    // Content of the AdaptiveRootNavigation column: the search screen takes the remaining height
    @Composable
    fun ColumnScope.Content() {
        val weightModifier = Modifier.weight(1f)
        Box(modifier = weightModifier) {
            // Reading the seven search states here subscribes this composition to them, so any
            // write recomposes it with fresh values.
            val query = searchQueryState.value
            val tag = searchTagState.value
            val playToken = searchPlayTokenState.intValue
            val openDrawer = searchOpenDrawerState.value
            val enriching = searchEnrichingState.value
            val showFilters = searchShowFiltersState.value
            val showNoLimit = searchShowNoLimitState.value

            // Built anew on every recomposition, unlike the two remembered handlers below.
            val onSearchOpenDrawerChange = SearchOpenDrawerChangeLambda(
                dramaPlayer,
                searchOpenDrawerState,
                drawerIndexState,
                searchEnrichingState,
                drawerOffsetState,
                drawerVisibleState,
                searchTagState,
                searchQueryState,
                drawerExpandedState,
                drawerLoadingState,
                drawerBusyState,
                drawerRefreshState,
                drawerResetState,
            )
            // Also rebuilt on each recomposition. It is the only handler given the coroutine
            // scope, history, action callback and open-flow states.
            val onOpenDrawer = OpenDrawerLambda(
                scope,
                searchShowFiltersState,
                searchShowNoLimitState,
                repository,
                history,
                searchEnrichingState,
                action,
                dramaPlayer,
                openResultState,
                openPendingState,
                drawerBusyState,
                drawerLoadingState,
                openFinishedState,
            )
            // Remembered with no keys, so one instance lives for as long as this call site stays
            // in composition.
            val onSearchShowFiltersChange = remember {
                ShowFiltersChangeLambda(drawerIndexState, searchOpenDrawerState)
            }
            // Keyed on the holder object, not its string, so a new text alone does not rebuild the
            // handler.
            val onSearchTagChange = remember(tagChangeKeyState) {
                SearchTagChangeLambda(searchQueryState, searchTagState, tagChangeKeyState)
            }

            // Receives plain values, not states, so any change it makes goes back through the
            // handlers.
            SearchOrBrowseScreen(
                repository = repository,
                searchQuery = query,
                searchTag = tag,
                searchOpenDrawer = openDrawer,
                searchEnriching = enriching,
                onSearchOpenDrawerChange = onSearchOpenDrawerChange,
                onOpenDrawer = onOpenDrawer,
                searchShowFilters = showFilters,
                searchShowNoLimit = showNoLimit,
                onSearchShowFiltersChange = onSearchShowFiltersChange,
                onSearchTagChange = onSearchTagChange,
                searchPlayToken = playToken,
            )
        }
    }
}
