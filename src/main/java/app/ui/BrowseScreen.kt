/*
 * A browse page that keeps all of its state in remembered Compose state and hands those state
 * objects to two launched effects to fill. One effect loads the channel list and the current
 * channel's filters. The other loads the chosen tag's shows a page at a time. Taps only write
 * channel, tag, page or retry, and the changed effect keys restart the loaders. The loaders refill
 * shows, hasMore, loading, status and the errors, which the column then reads back. A channel
 * change or a retry restarts both effects; a tag or page change restarts only the show loader.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.BrowseChannel
import app.media.BrowseFilters
import app.media.BrowseTag
import app.media.ContentRepository
import app.media.Show

/**
 * Browsing a channel ([contentType] at first) by tag: the page header (back, search), the channels,
 * the channel's tags and a grid of its shows for the chosen tag, a page at a time until the server
 * has no more.
 * Choosing a tag is reported through [onOpenTag].
 */
@Composable
internal fun BrowseScreen(
    api: ContentRepository,
    contentType: String,
    initialTag: BrowseTag?,
    downloadManagerEnabled: Boolean,
    onBack: () -> Unit,
    onOpenDrama: (Show) -> Unit,
    showPlaybackIndicator: Boolean,
    playbackIndicatorStatus: String,
    onOpenSearch: () -> Unit,
    onOpenTag: (String) -> Unit,
) {
    val palette = LocalRowColors.current
    val channels = remember { mutableStateOf(emptyList<BrowseChannel>()) }
    // Starts at contentType. It keys both effects, so changing it reloads the filters and the
    // shows.
    val channel = remember { mutableStateOf(contentType) }
    val filters = remember { mutableStateOf(BrowseFilters(emptyList(), emptyList<BrowseTag>())) }
    val filtersChannel = remember { mutableStateOf("") }
    val filtersLoading = remember { mutableStateOf(false) }
    // The tags row reads this cast list, so it follows whatever filters the first effect writes.
    @Suppress("UNCHECKED_CAST")
    val tags = filters.value.tags as List<BrowseTag>
    // Starts at initialTag. Null means no tag, which gives the show loader an empty selection and
    // an empty dimension map.
    var tag by remember { mutableStateOf(initialTag) }
    val shows = remember { mutableStateOf(emptyList<Show>()) }
    val shown = remember { mutableStateOf(emptyList<String>()) }
    // Starts at 1. Every channel or tag tap and every retry resets it to 1; only the last card
    // raises it.
    val page = remember { mutableIntStateOf(1) }
    // Only the error panel raises this. As a key of both effects, it reruns them even when nothing
    // else changed.
    val retry = remember { mutableIntStateOf(0) }
    val retried = remember { mutableIntStateOf(0) }
    val hasMore = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf(SyncStatus.LOADING) }
    // The panel below shows error when it is set, else filtersError.
    val error = remember { mutableStateOf<UiRequestFailure?>(null) }
    val filtersError = remember { mutableStateOf<UiRequestFailure?>(null) }
    // One policy instance, kept across recompositions and handed to every launch of the show
    // loader.
    val policy = remember { BackoffPolicy() }
    val online = rememberNetworkAvailable()
    // Handed to the show loader; the grid below scrolls with this same state.
    val grid = rememberLazyGridState()

    // The channels and the channel's filters (its tags).
    LaunchedEffect(channel.value, retry.intValue) {
        // The state objects themselves are passed, so the loader writes its results straight into
        // them.
        with(LoadDataSuspend(api, error, filtersError, filtersLoading, channel, channels, filters, filtersChannel, online)) { invoke() }
    }
    // The chosen tag's shows, a page at a time: the first page from the cache at once, then fresh.
    LaunchedEffect(channel.value, tag, page.intValue, retry.intValue) {
        // Holds zero or one tag id: it is empty when no tag is chosen.
        val selection = listOfNotNull(tag?.tagId)
        // For a tag with dimension "genre" and id "12" this gives {genre=12}; with no tag it gives
        // an empty map.
        val byDimension = tag?.let { mapOf(it.dimension to it.tagId) } ?: emptyMap()
        // Runs in this effect's coroutine scope. The wrapped map and the two empty strings are
        // created anew on each launch.
        SyncObserverContinuation(policy, selection, error, filtersError, shown, page, retry, retried, api, grid, shows, status,
            loading, channel, mutableStateOf(byDimension), mutableStateOf(""), mutableStateOf(""), hasMore, online).run(this)
    }

    // The grid takes the height left over through weight.
    Column(Modifier.fillMaxSize().background(palette.background).statusBarsPadding()) {
        // The title is the chosen tag's name, else the localised browse title.
        BrowsePresentationKt.BrowsePageHeader(tag?.tagName ?: Strings.text("browse_title"), onBack, onOpenSearch, null, currentComposer, 0, 0b1000)
        if (showPlaybackIndicator && playbackIndicatorStatus.isNotEmpty()) {
            Text(playbackIndicatorStatus, Modifier.padding(horizontal = 16.dp), color = palette.textSecondary, fontSize = 12.sp)
        }
        // A channel narrows the page (and its tags) to its shows; tapped again, all channels.
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Items are keyed by channelId, so a repeated id in the list makes LazyRow throw.
            items(channels.value, key = { it.channelId }) { item ->
                val selected = item.channelId == channel.value
                Text(item.channelName, Modifier
                    .appClickable {
                        channel.value = if (selected) "" else item.channelId
                        // Together with the channel change, this restarts the show loader at its
                        // first page.
                        page.intValue = 1
                    }
                    .padding(vertical = 8.dp),
                    color = if (selected) palette.accent else palette.textPrimary, fontSize = 15.sp)
            }
        }
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Items are keyed by tagId, so each tag must have a distinct id.
            items(tags, key = { it.tagId }) { item ->
                val selected = item.tagId == tag?.tagId
                Text(item.tagName, Modifier
                    .background(if (selected) palette.accentSurface else palette.surface, RoundedCornerShape(14.dp))
                    .appClickable {
                        // Tapping the chosen tag clears it; tapping any other tag replaces it.
                        tag = if (selected) null else item
                        page.intValue = 1
                        // Only a newly chosen tag is reported; clearing a tag reports nothing.
                        if (!selected) onOpenTag(item.tagId)
                    }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = if (selected) palette.accent else palette.textPrimary, fontSize = 13.sp)
            }
        }
        (error.value ?: filtersError.value)?.let { failure -> ErrorPanel(failure) { page.intValue = 1; retry.intValue++ } }
        // The spinner shows only while a load runs and the status is still LOADING.
        if (loading.value && status.value == SyncStatus.LOADING) {
            CircularProgressIndicator(Modifier.padding(16.dp).align(Alignment.CenterHorizontally), color = palette.accent)
        }
        BrowsePresentationKt.BrowseCatalogGrid(3, grid, Modifier.weight(1f), { scope: LazyGridScope ->
            val list = shows.value
            // Say the list holds 30 shows. When card 29 composes while hasMore is true and nothing
            // is loading, its effect keyed on 30 raises the page once. It fires again only after
            // the list size changes.
            scope.items(list.size) { index ->
                val show = list[index]
                BrowsePresentationKt.BrowseCatalogCard(show.title, SearchSuggestionKt.buildShowSubtitle(show), !downloadManagerEnabled,
                    { onOpenDrama(show) }, 2, ShowCoverSlot(show), currentComposer, 0, 0)
                // The last card asks for the next page.
                if (index == list.lastIndex && hasMore.value && !loading.value) LaunchedEffect(list.size) { page.intValue++ }
            }
        }, currentComposer, 0)
    }
}

/** A card's cover slot: the show's cover with its source badge (SearchScreenComposables' cover). */
private class ShowCoverSlot(private val show: Show) : Function3<Modifier, Composer, Int, Unit> {
    /**
     * Forwards the modifier, the composer and the change flags unchanged to the shared search
     * cover lambda, with this slot's show first.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        SearchScreenComposables.INSTANCE.getLambda1().invoke(show, modifier, composer, changed)
    }
}
