package app.ui

import app.ui.AnimeAccentKt.LocalAnimeAccent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.ContentRepository
import app.media.ApiMappers
import app.media.HotSearchSpec
import app.media.Show
import app.media.RankingUtilsKt.defaultHotSearchSpecs
import app.media.RankingUtilsKt.findBoardId
import app.media.RankingUtilsKt.rankDramas
import kotlinx.coroutines.CancellationException
import org.json.JSONObject

/**
 * Both sections' data come from three effects that share one state object. The first effect
 * fetches the catalog into jsonPayload whenever page changes. The other two are keyed on
 * jsonPayload, so they run only after a catalog has arrived. Incrementing state.page (the retry
 * and refresh actions) therefore reruns all three effects and rebuilds both sections.
 */
@Composable
internal fun rememberSearchDiscovery(api: ContentRepository): SearchDiscoveryState {
    // Keyed on api, so a different repository instance gets a fresh state, discarding the
    // per-board cache, the cursor and the current category.
    val state = remember(api) { SearchDiscoveryState() }
    // Nothing is loaded while the repository reports search as disabled.
    if (!api.isFeatureEnabled()) return state
    // The flag passed to fetchCatalog is true for every page after the first. A failure sets the
    // flags read by both sections: error and loading for the ranking grid, empty and refreshing
    // for the recommendation strip.
    LaunchedEffect(api, state.page) {
        try {
            state.jsonPayload = api.fetchCatalog(state.page > 0)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.error = true
            state.loading = false
            state.empty = true
            state.refreshing = false
        }
    }
    LaunchedEffect(api, state.jsonPayload, state.page) {
        val payload = state.jsonPayload ?: return@LaunchedEffect
        // refreshing makes the strip show placeholder cards until the finally block clears it,
        // whether the load succeeds or fails.
        state.refreshing = true
        state.empty = false
        try {
            // If no board matches this fixed spec, findBoardId returns an empty id. check then
            // throws IllegalStateException, which is caught below and sets empty, so the strip
            // shows its retry button.
            val boardId = findBoardId(payload, HotSearchSpec(Strings.text("recommended"), "all", "ranklist_hot_sc"))
            check(boardId.isNotEmpty())
            val board = api.fetchRankingBoard(boardId)
            // Keeps only available entries with a drama id and removes repeated ids, keeping the
            // first. For example, [A, A, B unavailable] becomes [A]. The result is shuffled, so
            // each reload shows a different order.
            state.recommendations = ApiMappers.toJsonObjectList(board.optJSONArray("items"))
                .filter { it.optBoolean("available") && it.optString("drama_id").isNotEmpty() }
                .distinctBy { it.optString("drama_id") }.shuffled()
            // The cursor is reset because the new list can be shorter than the old one, and an old
            // offset could then point to a different window.
            state.cursor = 0
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.empty = true
        } finally {
            state.refreshing = false
        }
    }
    // This effect also restarts when the category changes. categoryIndex must be a valid index
    // into defaultHotSearchSpecs(), and the tab row only assigns indices taken from that same
    // list.
    LaunchedEffect(api, state.jsonPayload, state.categoryIndex, state.page) {
        val payload = state.jsonPayload ?: return@LaunchedEffect
        val boardId = findBoardId(payload, defaultHotSearchSpecs()[state.categoryIndex] as HotSearchSpec)
        // A missing board is a separate outcome, not an error. error is cleared so the grid shows
        // the chart-unavailable button rather than retry.
        state.noBoard = boardId.isEmpty()
        if (state.noBoard) {
            state.items = emptyList()
            state.error = false
            state.loading = false
            return@LaunchedEffect
        }
        // Cached rows for this board are shown at once. The spinner appears only when there is no
        // cache, so going back to a category shows its previous rows while they are fetched again.
        // If that fetch fails, the grid keeps the cached rows and shows a note above them.
        state.items = state.cache[boardId] ?: emptyList()
        state.loading = state.items.isEmpty()
        state.error = false
        try {
            check(boardId.isNotEmpty())
            val board = api.fetchRankingBoard(boardId, state.page > 0)
            val externalMetadata = ApiMappers.toJsonObjectList(board.optJSONArray("items"))
            // Category 0 requests the "human" popularity list; every other category requests
            // "comic".
            val popularity = ApiMappers.toJsonObjectList(api.fetchSearchPopularity(
                if (state.categoryIndex == 0) "human" else "comic"
            ).optJSONArray("items"))
            // Popularity entries are reshaped into board-item JSON so one card can render both
            // kinds. The id fills both drama_id and source_id. getString throws when "id" is
            // missing, which turns the whole load into an error.
            val localItems = popularity.map {
                JSONObject()
                    .put("drama_id", it.getString("id"))
                    .put("source_id", it.getString("id"))
                    .put("title", it.optString("title"))
                    .put("cover", it.optString("cover_url"))
                    .put("available", true)
                    .put("badges", it.optJSONArray("badges"))
                    .put("local_search_count", it.optLong("search_count"))
                    .put("local_episode_count", it.optInt("episode_count"))
            }
            // Board entries whose drama_id already appears locally are dropped, so each drama
            // appears once and the local counts are kept.
            val localIds = localItems.map { it.getString("drama_id") }.toSet()
            // External entries must be available and are ordered by ascending position; a missing
            // position reads as 0 and sorts first. Each entry is copied through toString before
            // the flag is added, so the objects in the fetched board are left unchanged.
            val externalItems = externalMetadata.filter {
                it.optBoolean("available") && it.optString("drama_id") !in localIds
            }
                .sortedBy { it.optInt("position") }
                .map { JSONObject(it.toString()).put("external_chart_metric", true) }
            // The combined list is cached under boardId, so any category resolving to the same
            // board shares that cache entry.
            state.items = rankDramas(localItems + externalItems) as List<JSONObject>
            state.cache[boardId] = state.items
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.error = true
        } finally {
            state.loading = false
        }
    }
    return state
}

/**
 * Placeholder boxes use the same 0.72 aspect ratio and corner radius as SearchPosterCard, so the
 * row keeps its height when real cards replace them.
 */
@Composable
private fun SearchLoadingCards(count: Int = 3) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(count) {
            Box(
                modifier = Modifier.weight(1f).aspectRatio(.72f).background(LocalRowColors.current.placeholder, RoundedCornerShape(11.dp)),
                contentAlignment = Alignment.Center
            ) { ProgressIndicator(small = true) }
        }
    }
}

/**
 * Generic strip: a title row with a refresh icon above one row of cards. loading takes priority
 * over error, and error over an empty list.
 */
@Composable
fun <T> SearchRecommendations(
    items: List<T>,
    index: Int,
    loading: Boolean,
    error: Boolean,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    card: @Composable (T, Modifier) -> Unit
) {
    val colors = LocalRowColors.current
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(Strings.text("play_85a913c6a681"), color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            IconButton(onClick = onRefresh, modifier = Modifier.size(32.dp)) {
                Canvas(Modifier.size(21.dp).semantics { }) {
                    // A 300-degree arc starting at -60 degrees leaves a 60-degree gap, drawing an
                    // open circle for the refresh button.
                    drawArc(colors.textPrimary, startAngle = -60f, sweepAngle = 300f, useCenter = false, style = Stroke(width = 2.dp.toPx()))
                }
            }
        }
        // The strip shows at least 3 cards; wider window layouts raise the count to their column
        // count.
        val columns = maxOf(3, LocalWindowLayout.current.columnCount)
        when {
            loading -> SearchLoadingCards(columns)
            error -> TextButton(onClick = onRetry) { Text(Strings.text("retry")) }
            items.isEmpty() -> Text(Strings.text("play_301d0a133a61"), color = colors.textSecondary, fontSize = 13.sp)
            else -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Cards are taken circularly from index. With 5 items, index 3 and 3 columns, the
                // cards are items 3, 4 and 0. Spacers fill the missing slots so card widths match:
                // with 2 items and 3 columns, one spacer is added.
                repeat(minOf(columns, items.size)) { card(items[(index + it) % items.size], Modifier.weight(1f)) }
                repeat(columns - minOf(columns, items.size)) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
fun SearchRecommendations(state: SearchDiscoveryState, locked: Boolean, onPlay: (Show) -> Unit) {
    val columns = maxOf(3, LocalWindowLayout.current.columnCount)
    // refreshing is passed as loading and empty as error, so a failed or empty recommendation load
    // shows the retry button.
    SearchRecommendations(state.recommendations, state.cursor, state.refreshing, state.empty,
        onRefresh = {
            if (state.recommendations.size > columns) state.cursor = (state.cursor + columns) % state.recommendations.size
            else state.page++
        },
        onRetry = { state.page++ }
    ) { item, modifier -> SearchDiscoveryCard(item, false, false, locked, onPlay, modifier) }
}

@Composable
fun SearchRankingGrid(state: SearchDiscoveryState, locked: Boolean, onPlay: (Show) -> Unit) {
    // Draws the category tabs and the ranking cards over a two-layer gradient header.
    val colors = LocalRowColors.current
    val columns = maxOf(3, LocalWindowLayout.current.columnCount)
    // Uses the anime accent's container color blended into the background when an accent is
    // provided, and otherwise a fixed pair of colors chosen for dark or light mode.
    val accentColors = LocalAnimeAccent.current
        ?.let { listOf(it.container, colors.background) }
        ?: if (colors.isDark) listOf(Color(0xFF352A26), Color(0xFF203631)) else listOf(Color(0xFFFFEEE6), Color(0xFFE9F9F5))
    // Brush endY takes pixels, so the 260dp fade is converted first. The vertical brush is drawn
    // over the horizontal one and fades it into the plain background.
    val fadePx = with(LocalDensity.current) { 260.dp.toPx() }
    Column(
        Modifier.fillMaxWidth()
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
            }
            .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
            .background(Brush.horizontalGradient(accentColors))
            .background(Brush.verticalGradient(listOf(Color.Transparent, colors.background), endY = fadePx)),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Row(
            Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            (defaultHotSearchSpecs() as List<HotSearchSpec>).forEachIndexed { index, spec ->
                Text(spec.title, Modifier.clickable { state.categoryIndex = index }.padding(vertical = 4.dp),
                    color = if (index == state.categoryIndex) colors.textPrimary else colors.textSecondary,
                    fontSize = 15.sp, fontWeight = FontWeight.Bold)
            }
        }
        when {
            // The order of these branches matters. An error with cached items skips the retry
            // branch and falls through to the final branch, which shows the stale rows with a note
            // above them.
            state.loading -> SearchLoadingCards(columns)
            state.noBoard -> TextButton(onClick = { state.page++ }) {
                Text(Strings.text("play_chart_unavailable", (defaultHotSearchSpecs()[state.categoryIndex] as HotSearchSpec).title),
                    color = colors.textSecondary, fontSize = 13.sp)
            }
            state.error && state.items.isEmpty() -> TextButton(onClick = { state.page++ }) {
                Text(Strings.text("retry"))
            }
            state.items.isEmpty() -> Text(Strings.text("play_98fc2ac586d7"), color = colors.textSecondary, fontSize = 13.sp, modifier = Modifier.padding(12.dp))
            else -> {
                if (state.error) Text(Strings.text("play_b63364390227"), color = colors.textSecondary, fontSize = 12.sp)
                Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    // At most 12 items are split into rows of columns. For example, 12 items with
                    // 5 columns give rows of 5, 5 and 2, and SearchRankingRow pads the last row
                    // with spacers.
                    state.items.take(12).chunked(columns).forEach { row -> SearchRankingRow(row, false, locked, onPlay, columns) }
                }
            }
        }
    }
}

/**
 * Maps one raw JSON item onto a poster card. searchMode is true for ranking rows and adds the rank
 * number and the count-style detail line. The recommendation strip passes false.
 */
@Composable
private fun SearchDiscoveryCard(
    item: JSONObject,
    searchMode: Boolean,
    allowPending: Boolean,
    locked: Boolean,
    onPlay: (Show) -> Unit,
    modifier: Modifier = Modifier
) {
    // A missing tags array yields an empty list, so every tag lookup below falls back to an empty
    // string.
    val tags = item.optJSONArray("tags")?.let { array -> (0 until array.length()).map { array.optString(it) } } ?: emptyList()
    val availableDrama = item.optBoolean("available") && item.optString("drama_id").isNotEmpty()
    val heat = tags.firstOrNull { it.contains("热度") }.orEmpty()
    val catalogBadges = item.optJSONArray("badges")?.let { array -> (0 until array.length()).map { array.optString(it) } }
    // A non-blank catalog badge is used first. If there is none, including when every badge is
    // blank, the first tag from the fixed set is used. An empty result draws no badge.
    val tag = catalogBadges?.firstOrNull { it.isNotBlank() }
        ?: tags.firstOrNull { it in setOf("新剧", "爆剧", "红果首发", "首发") }.orEmpty()
    // The pending text requires all four conditions: allowPending is set, the drama is
    // unavailable, availability is one of the three listed states, and a matching tag is present.
    // Otherwise status_text is used.
    val status = if (allowPending && !availableDrama && item.optString("availability") in setOf("pending", "collecting", "retrying")
        && tags.any { it == "预告" || (it.startsWith("预计") && it.contains("上线")) }) {
        Strings.text("play_20414644f6d4")
    } else {
        item.optString("status_text")
    }
    // In search mode, local items show their search count, and external items show heat or a
    // fallback text. Outside search mode, local items show their episode total and other items
    // show subtitle.
    val detail = when {
        searchMode && item.has("local_search_count") -> Strings.text("play_search_count", item.optLong("local_search_count"))
        searchMode && item.optBoolean("external_chart_metric") -> if (heat.isNotEmpty()) Strings.text("play_external_metric", heat) else Strings.text("play_8c441495b597")
        searchMode -> item.optString("metric")
        item.has("local_episode_count") -> Strings.text("play_episodes_total", item.optInt("local_episode_count"))
        else -> item.optString("subtitle")
    }
    // The card is clickable only when drama_id is non-empty and locked is false, so
    // getString("drama_id") in the click handler runs only for items that carry the id.
    SearchPosterCard(item.optString("title"), detail, item.optString("cover"), modifier,
        availableDrama && !locked, { onPlay(Show(item.getString("drama_id"), item.optString("title"),
            item.optString("description"), item.optString("cover"), 0, false,
            JSONObject().put("badges", item.optJSONArray("badges")), "")) }) {
        if (searchMode) {
            val position = item.optInt("position")
            Text(position.toString(), color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.TopStart).background(
                    when (position) {
                        // Ranks 1 to 3 get distinct colors, and rank 1 uses the accent's primary
                        // color when an accent is present. Any other position gets a translucent
                        // gray.
                        1 -> LocalAnimeAccent.current?.primary ?: Color(0xFFFF973C)
                        2 -> Color(0xFF00BFB3)
                        3 -> Color(0xFF379EF4)
                        else -> Color(0x70505050)
                    },
                    RoundedCornerShape(bottomEnd = 10.dp)
                ).padding(horizontal = 7.dp, vertical = 3.dp))
        }
        // In search mode the badge moves to the top end because the rank number occupies the top
        // start.
        if (tag.isNotEmpty()) Box(Modifier.align(if (searchMode) Alignment.TopEnd else Alignment.TopStart).padding(5.dp)) {
            SourceBadgeKt.SourceBadge(tag, true, currentComposer, 0, 0)
        }
        // The bottom overlay shows the flame with heat for available items and the status text for
        // unavailable ones. For an unavailable item the overlay is drawn even when status is
        // empty.
        if (heat.isNotEmpty() || !availableDrama) {
            Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Brush.verticalGradient(listOf(Color.Transparent, Color(0x95000000))))
                .padding(start = 6.dp, top = 18.dp, end = 3.dp, bottom = 7.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (availableDrama) RankingFlame(Color.White)
                    Text(if (availableDrama) heat else status, color = Color.White, fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            }
        }
    }
}

/**
 * The overlay content is placed after CoverImage in the same clipped box, so it draws above the
 * cover. Title and subtitle are each limited to one line with an ellipsis.
 */
@Composable
fun SearchPosterCard(
    title: String,
    subtitle: String,
    cover: String,
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit = {}
) {
    val colors = LocalRowColors.current
    Column(modifier.clickable(enabled = enabled, onClick = onClick), verticalArrangement = Arrangement.spacedBy(7.dp)) {
        Box(Modifier.fillMaxWidth().aspectRatio(.72f).clip(RoundedCornerShape(11.dp))) {
            CoverImage(cover, Modifier.matchParentSize())
            content()
        }
        Text(title, color = colors.textPrimary, fontSize = 14.sp, lineHeight = 19.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        Text(subtitle, color = colors.textSecondary, fontSize = 12.sp, lineHeight = 16.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}

/**
 * Each row holds search-mode cards followed by spacers up to count. coerceAtLeast(0) means a row
 * longer than count gets no spacers and is not truncated.
 */
@Composable
fun SearchRankingRow(row: List<JSONObject>, allowPending: Boolean, locked: Boolean, onPlay: (Show) -> Unit, count: Int = 3) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        row.forEach { SearchDiscoveryCard(it, true, allowPending, locked, onPlay, Modifier.weight(1f)) }
        repeat((count - row.size).coerceAtLeast(0)) { Spacer(Modifier.weight(1f)) }
    }
}
