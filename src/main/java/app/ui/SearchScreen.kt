/*
 * Draws the search icon and chooses between the search screen and the browse screen.
 * SearchOrBrowseScreen routes on the searching flag. SearchScreen connects the repository, a
 * search history kept per content scope in the "search_history" preferences, and the discovery
 * state to the generic SearchExperience. It does this through lambdas that read each field from
 * Show.
 */
@file:Suppress("INAPPLICABLE_JVM_NAME")

package app.ui

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.account.Strings
import app.media.BrowseTag
import app.media.ContentRepository
import app.media.SearchPage
import app.media.Show

/**
 * Draws a magnifying glass from a stroked ring and a round-capped handle. Both use a 1.8dp stroke
 * converted to pixels for the current density, and the icon is labelled with the localized
 * "search" text.
 */
@Composable
@JvmName("SearchGlyph")
internal fun SearchGlyph(color: Color) {
    Canvas(
        modifier = Modifier
            .size(23.dp)
            .semantics(mergeDescendants = false) { contentDescription = Strings.text("search") },
    ) {
        val stroke = 1.8.dp.toPx()
        // The ring is centred at 40% of the side with a radius of 34%, so it spans 6% to 74%. The
        // handle starts at 66%, about 0.37 of the side along the diagonal from the centre, which
        // is just outside the ring.
        val radius = size.minDimension * 0.34f
        drawCircle(
            color = color,
            radius = radius,
            center = Offset(size.minDimension * 0.40f, size.height * 0.40f),
            style = Stroke(stroke),
        )
        drawLine(
            color = color,
            start = Offset(size.minDimension * 0.66f, size.height * 0.66f),
            end = Offset(size.minDimension * 0.96f, size.height * 0.96f),
            strokeWidth = stroke,
            cap = StrokeCap.Round,
        )
    }
}
/**
 * The same playback notice goes to both screens. initialChannel becomes the browse content type,
 * and the tag callback from browse is forwarded as onChannelChanged.
 */
@Composable
internal fun SearchOrBrowseScreen(
    api: ContentRepository,
    initialChannel: String,
    initialTag: BrowseTag?,
    searching: Boolean,
    downloadManagerEnabled: Boolean,
    onBack: () -> Unit,
    onPlay: (Show) -> Unit,
    showPlaybackIndicator: Boolean,
    playbackNotice: String,
    onSearch: () -> Unit,
    onChannelChanged: (String) -> Unit,
    browseKey: Int = 0,
) {
    // Because the keyed BrowseScreen sits only in the else branch, entering search drops its
    // remembered state. Returning to browse builds it again.
    if (searching) {
        SearchScreen(
            api = api,
            downloadManagerEnabled = downloadManagerEnabled,
            onBack = onBack,
            onPlay = onPlay,
            showPlaybackIndicator = showPlaybackIndicator,
            notice = playbackNotice,
        )
    } else {
        // The browse screen is recreated whenever the key or the tag changes.
        key(browseKey, initialTag) {
            BrowseScreen(
                api = api,
                contentType = initialChannel,
                initialTag = initialTag,
                downloadManagerEnabled = downloadManagerEnabled,
                onBack = onBack,
                onOpenDrama = onPlay,
                showPlaybackIndicator = showPlaybackIndicator,
                playbackIndicatorStatus = playbackNotice,
                onOpenSearch = onSearch,
                onOpenTag = onChannelChanged,
            )
        }
    }
}

@Composable
internal fun SearchScreen(
    api: ContentRepository,
    downloadManagerEnabled: Boolean,
    onBack: () -> Unit,
    onPlay: (Show) -> Unit,
    showPlaybackIndicator: Boolean,
    notice: String,
) {
    val context = LocalContext.current
    // A single preferences file holds every scope. An international scope writes under "words:"
    // plus its scope key, and any other scope writes under "words", so histories from different
    // scopes never mix.
    val prefs = context.getSharedPreferences("search_history", Context.MODE_PRIVATE)
    val historyScope = if (api.contentScope.isInternational) "words:${api.contentScope.scopeKey}" else "words"
    // The history object is rebuilt only when the preferences or the scope key change.
    val words = remember(prefs, historyScope) { SearchHistory(prefs, historyScope) }
    val discovery = rememberSearchDiscovery(api = api)
    SearchExperience(
        words = words,
        downloadManagerEnabled = downloadManagerEnabled,
        onBack = onBack,
        onOpenDrama = onPlay,
        showPlaybackIndicator = showPlaybackIndicator,
        playbackIndicatorStatus = notice,
        loadResults = { query, offset, limit -> api.fetchSearchPage(query, offset, limit).let { SearchPage(it.items, it.next) }
        },
        idOf = { it.id },
        titleOf = { it.title },
        matchedTitleOf = { it.metadata.optString("matched_title") },
        episodesOf = { show -> Strings.text("play_episodes_total", show.episodeCount) },
        subtitleOf = SearchSuggestionKt::buildShowSubtitle,
        tagsOf = { it.tags },
        coverOf = { it.cover },
        searchButton = { SearchGlyph(MaterialTheme.colorScheme.onSurface) },
        saveResult = { show -> api.recordSearchClick(show) },
        emptyContent = { open ->
            if (!api.contentScope.isInternational) item { SearchRecommendations(state = discovery, locked = downloadManagerEnabled, onPlay = open) }
            if (!api.contentScope.isInternational) item { SearchRankingGrid(state = discovery, locked = downloadManagerEnabled, onPlay = open) }
        },
    )
}
