/*
 * Renders the drama home tab and pages each channel's feed. All pages live in a state map keyed by
 * channel id, and the local load function is the only code that writes it: firstPage when a
 * refresh asks for one or the channel has nothing yet, nextPage otherwise. One loading flag is
 * shared by the channel switch, pull-to-refresh, retry and the end-of-list trigger, so one request
 * runs at a time. firstPage stores a seed and the history's interest maps in the HomeChannelState,
 * and nextPage sends them unchanged.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.account.Strings
import app.media.BrowseChannel
import app.media.ContentRepository
import app.media.Show
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The drama home tab: the edition menu, the channel tabs and the search button over the current
 * channel's feed. A channel's first page comes from the home start (or, in an international
 * scope, the filtered home list) with a fresh seed and the viewing history's interests; later
 * pages follow with the same seed until the server says no more. Each channel keeps its pages
 * (HomeChannelState) while another shows; pulling down reloads the first page.
 */
@Composable
internal fun HomeFeed(repository: ContentRepository, onMenu: () -> Unit, onSearch: () -> Unit, onOpen: (Show) -> Unit) {
    val palette = LocalRowColors.current
    val context = LocalContext.current
    val history = remember(repository) { ViewingHistory(context, true, repository.contentScope.scopeKey) }
    // The tabs draw from the cached channel list until the fetchChannels effect below replaces it.
    var channels by remember(repository) { mutableStateOf(repository.readCachedChannels()) }
    // Empty until a tab is tapped; an id that matches no channel falls back to the first channel.
    // It survives recreation, but the pages do not.
    var current by rememberSaveable { mutableStateOf("") }
    // One HomeChannelState per channel id, so a channel that is switched away from keeps its
    // pages.
    val pages = remember(repository) { mutableStateMapOf<String, HomeChannelState>() }
    var loading by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<UiRequestFailure?>(null) }
    val online by rememberNetworkAvailable()
    val scope = rememberCoroutineScope()

    suspend fun load(channel: BrowseChannel, first: Boolean) {
        // A call made while another load runs returns at once and is not queued, so a refresh or
        // retry tapped during a load does nothing.
        if (loading) return
        loading = true
        try {
            val state = pages[channel.channelId]
            // first forces a new first page with a new seed, even when pages exist. With no stored
            // state, a next-page request also builds a first page, since nextPage needs a stored
            // seed and page number.
            pages[channel.channelId] = if (first || state == null) firstPage(repository, history, channel) else nextPage(repository, channel, state)
            error = null
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that leaving the composition stops the request instead
            // of showing an error.
            throw e
        } catch (e: Exception) {
            // The stored pages are left as they were, so the list keeps what it showed above the
            // error panel.
            error = ErrorHandler2.describeError(e, online, false)
        } finally {
            // Cleared in every case, so a failure or a cancellation never leaves the feed stuck
            // loading.
            loading = false
        }
    }

    LaunchedEffect(repository) {
        try {
            channels = repository.fetchChannels()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed channel fetch keeps the cached list and only sets the error.
            error = ErrorHandler2.describeError(e, online, false)
        }
    }
    // Example: on first launch current is "", so the first channel shows; a saved id that is
    // missing from a new list also falls back to the first channel.
    val channel = channels.firstOrNull { it.channelId == current } ?: channels.firstOrNull()
    val indicator = rememberAppSelectionIndicator(channel?.channelId ?: "")
    // Reruns on each channel switch, but a channel that already has pages is not reloaded.
    LaunchedEffect(channel?.channelId) {
        if (channel != null && pages[channel.channelId] == null) {
            // Waits for a running load to finish, because load would otherwise return at once and
            // leave the new channel empty.
            snapshotFlow { loading }.first { !it }
            load(channel, true)
        }
    }
    val state = channel?.let { pages[it.channelId] }

    Column(Modifier.fillMaxSize().background(palette.background).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            HomeEditionMenuButton(palette.textPrimary, onMenu)
            // The tabs show loading only while this channel has no pages yet, not during a refresh
            // or a next-page load.
            HomeChannelTabs(channels, channel?.channelId ?: "", loading && state == null, indicator, palette.textPrimary, Modifier.weight(1f)) {
                current = it
            }
            HomeSearchButton(palette.textPrimary, onSearch)
        }
        ComicPullRefresh(pullEnabled = channel != null, refreshing = loading, onRefresh = { channel?.let { scope.launch { load(it, true) } } }) {
            val items = state?.items.orEmpty().filterIsInstance<Show>()
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Retry asks for a first page when the channel has none, otherwise for the next
                // page again.
                error?.let { failure ->
                    item { ErrorPanel(failure, loading) { channel?.let { scope.launch { load(it, state == null) } } } }
                }
                val row = ItemRowContent(items, onOpen)
                // Keys are show ids, which stay unique because nextPage drops repeated ids.
                items(items.size, key = { items[it].id }) { index -> with(row) { Content(index) } }
                // The trigger is hidden while an error shows, so a failed next page is not
                // requested again until the panel's retry.
                if (state != null && state.isMore && error == null) {
                    // Reaching the end of the list asks for the next page.
                    item(key = "more-" + items.size) {
                        // The key includes the item count, so each page that adds shows makes a
                        // new item and fires exactly one more load.
                        LaunchedEffect(channel.channelId, items.size) { load(channel, false) }
                        ProgressIndicator(modifier = Modifier.fillMaxWidth().padding(8.dp), small = true)
                    }
                } else if (state != null && items.isEmpty()) {
                    item { Box(Modifier.fillMaxWidth().padding(24.dp), Alignment.Center) { Text(Strings.text("home_empty"), color = palette.textSecondary) } }
                }
            }
        }
    }
}

/** A channel's first page, with a new seed and the history's interests as they are now. */
private suspend fun firstPage(repository: ContentRepository, history: ViewingHistory, channel: BrowseChannel): HomeChannelState {
    // Each first page, a refresh included, gets a new random seed, and nextPage reuses it.
    val seed = UUID.randomUUID().toString()
    // The history's maps are captured now and stored in the state, so later pages send these
    // values even if the history changes.
    val interests = history.watchSeconds
    val excluded = history.excluded
    val stats = history.stats
    val recency = history.recencyHours
    @Suppress("UNCHECKED_CAST")
    val page = loadData(
        repository.contentScope.isInternational,
        { FetchSuspendLambda(repository, channel, seed, excluded as Set<String>)() as List<Show> },
        {
            // loadData receives the scope flag and both fetchers; the casts only retype the
            // history values and the results.
            FetchWithMapsSuspendLambda(repository, channel, seed, interests as Map<String, String>, excluded as Set<String>,
                stats as Map<String, String>, recency as Map<String, String>)() as Pair<List<Show>, Boolean>
        },
    )
    // The first show gives the home cursor at position 0, with that show's play episode; an empty
    // page leaves the navigation without a cursor.
    val first = page.items.firstOrNull()
    val navigation = PlaybackNavigation(0, null, null)
    return HomeChannelState(page.items, page.page, page.more,
        if (first == null) navigation else navigation.withHomeCursor(0, PlaybackCursor(first.id, first.playEpisode)),
        seed, interests, excluded, stats, recency)
}

/** The page after [state]'s, added to its shows (a show already listed stays where it is). */
@Suppress("UNCHECKED_CAST")
private suspend fun nextPage(repository: ContentRepository, channel: BrowseChannel, state: HomeChannelState): HomeChannelState {
    val page = repository.fetchBrowseWithFilters(state.page + 1, channel.channelId, state.seed,
        state.interests as Map<String, Any>, state.excluded as Set<String>, state.feedback as Map<String, Any>, state.recent as Map<String, Any>)
    // Example: stored shows a, b, c and a new page c, d give a, b, c, d; c keeps its old place and
    // the page's copy is dropped.
    val items = ((state.items as List<Show>) + page.items).distinctBy { it.id }
    // The page number advances even if every new show was a repeat; isMore comes only from the
    // server's hasMore.
    return HomeChannelState(items, state.page + 1, page.hasMore, state.navigation, state.seed, state.interests, state.excluded,
        state.feedback, state.recent)
}
