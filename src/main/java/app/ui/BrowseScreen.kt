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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.BrowseTag
import app.media.ContentRepository
import app.media.Show
import kotlinx.coroutines.CancellationException

/**
 * Browsing a channel ([contentType]) by tag: the page header (back, search), the channel's tags
 * and a grid of its shows for the chosen tag, a page at a time until the server has no more.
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
    var tags by remember { mutableStateOf(emptyList<BrowseTag>()) }
    var tag by remember { mutableStateOf(initialTag) }
    var shows by remember { mutableStateOf(emptyList<Show>()) }
    var page by remember { mutableIntStateOf(1) }
    var hasMore by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<UiRequestFailure?>(null) }
    var retry by remember { mutableIntStateOf(0) }
    val online by rememberNetworkAvailable()
    val grid = rememberLazyGridState()

    LaunchedEffect(contentType, retry) {
        try {
            @Suppress("UNCHECKED_CAST")
            tags = api.fetchFilters(contentType).tags as List<BrowseTag>
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error = ErrorHandler2.describeError(e, online, false)
        }
    }
    LaunchedEffect(contentType, tag, page, retry) {
        try {
            val result = api.fetchBrowse(contentType, listOfNotNull(tag?.tagId), "", "", page)
            shows = if (page == 1) result.items else (shows + result.items).distinctBy { it.id }
            hasMore = result.hasMore
            error = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error = ErrorHandler2.describeError(e, online, false)
        }
    }

    Column(Modifier.fillMaxSize().background(palette.background).statusBarsPadding()) {
        BrowsePresentationKt.BrowsePageHeader(tag?.tagName ?: Strings.text("browse_title"), onBack, onOpenSearch, null, currentComposer, 0, 0b1000)
        if (showPlaybackIndicator && playbackIndicatorStatus.isNotEmpty()) {
            Text(playbackIndicatorStatus, Modifier.padding(horizontal = 16.dp), color = palette.textSecondary, fontSize = 12.sp)
        }
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(tags, key = { it.tagId }) { item ->
                val selected = item.tagId == tag?.tagId
                Text(item.tagName, Modifier
                    .background(if (selected) palette.accentSurface else palette.surface, RoundedCornerShape(14.dp))
                    .appClickable {
                        tag = if (selected) null else item
                        page = 1
                        onOpenTag(item.tagId)
                    }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = if (selected) palette.accent else palette.textPrimary, fontSize = 13.sp)
            }
        }
        error?.let { failure -> ErrorPanel(failure) { retry++ } }
        BrowsePresentationKt.BrowseCatalogGrid(3, grid, Modifier.weight(1f), { scope: LazyGridScope ->
            scope.items(shows.size) { index ->
                val show = shows[index]
                BrowsePresentationKt.BrowseCatalogCard(show.title, SearchSuggestionKt.buildShowSubtitle(show), !downloadManagerEnabled,
                    { onOpenDrama(show) }, 2, ShowCoverSlot(show), currentComposer, 0, 0)
                // The last card asks for the next page.
                if (index == shows.lastIndex && hasMore) LaunchedEffect(shows.size) { page++ }
            }
        }, currentComposer, 0)
    }
}

/** A card's cover slot: the show's cover with its source badge (SearchScreenComposables' cover). */
private class ShowCoverSlot(private val show: Show) : Function3<Modifier, Composer, Int, Unit> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        SearchScreenComposables.INSTANCE.getLambda1().invoke(show, modifier, composer, changed)
    }
}
