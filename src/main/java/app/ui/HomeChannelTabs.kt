/*
 * Draws the home screen's horizontally scrolling row of channel tabs, plus two small header
 * buttons. HomeChannelTabs marks the tab whose channelId equals current, passes the tapped
 * channel's id to onSelect, and registers a small box under each tab as a target for one selection
 * indicator drawn on the whole row. When transitionProgress is given, the indicator's rectangle
 * comes from indicator.interpolateRect over the channel ids and the progress value. Items are
 * keyed by channelId, and the scroll effect relies on those keys to find the current tab. The menu
 * and search buttons each wrap AppTextButton around a glyph.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.BrowseChannel
import kotlinx.coroutines.flow.first

@Composable
fun HomeChannelTabs(
    channels: List<BrowseChannel>,
    current: String,
    highlightSelected: Boolean,
    indicator: PagerTabState,
    indicatorColor: Color,
    modifier: Modifier = Modifier,
    transitionProgress: (() -> Float)? = null,
    onSelect: (String) -> Unit
) {
    // The effect below reads this state's layout info and scrolls it.
    val state = rememberLazyListState()
    // Keyed on channels, so the id list is rebuilt only when the channel list changes.
    val channelIds = remember(channels) { channels.map { it.channelId } }
    // Once all tabs are laid out, scroll the current tab into view unless it is already fully visible.
    LaunchedEffect(channels, current) {
        val index = channels.indexOfFirst { it.channelId == current }
        // A current id that matches no channel gives -1, and nothing scrolls.
        if (index < 0) return@LaunchedEffect
        // This waits until the layout reports exactly channels.size items, so a layout left from
        // an earlier list is not used. If channels or current change, the effect restarts and this
        // wait is cancelled.
        val layout = snapshotFlow { state.layoutInfo }.first { info -> info.totalItemsCount == channels.size }
        // This works because each item's key is its channelId.
        val visible = layout.visibleItemsInfo.firstOrNull { it.key == current }
        // For example, with a viewport of 0 to 360, a tab at offset 300 with size 80 ends at 380,
        // so it is clipped and the row scrolls.
        val fullyVisible = visible != null &&
            visible.offset >= layout.viewportStartOffset &&
            visible.offset + visible.size <= layout.viewportEndOffset
        if (!fullyVisible) state.animateScrollToItem(index)
    }
    LazyRow(
        state = state,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = modifier.appSelectionIndicator(
            indicator,
            indicatorColor,
            indicatorMinContentHeight = 2.dp,
            indicatorRectOverride = transitionProgress?.let { progress ->
                { indicator.interpolateRect(channelIds, progress()) }
            }
        )
    ) {
        items(
            count = channels.size,
            key = { channels[it].channelId },
            contentType = { null }
        ) { index ->
            val channel = channels[index]
        val selected = current == channel.channelId
        // True only for the selected tab, and only when highlightSelected is set.
        val preserveBackdrop = highlightSelected && selected
        Box(
            Modifier
                .semantics { this.selected = selected }
                .appClickable(role = Role.Tab) { onSelect(channel.channelId) }
                .defaultMinSize(minWidth = 48.dp)
                .padding(horizontal = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            Box(Modifier.padding(vertical = 10.dp), contentAlignment = Alignment.Center) {
                // Alpha in graphicsLayer hides the text but keeps it measured, so the tab keeps
                // its width while the indicator shows.
                Text(
                    channel.channelName,
                    color = if (selected) indicatorColor else indicatorColor.copy(alpha = .65f),
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    maxLines = 1,
                    // The label is hidden while the selected tab shows the progress indicator.
                    modifier = Modifier.graphicsLayer { alpha = if (preserveBackdrop) 0f else 1f }
                )
                if (preserveBackdrop) ProgressIndicator(
                    showBackdrop = true,
                    indicatorColor = indicatorColor.copy(alpha = .85f)
                )
            }
            // This empty 16 by 2 dp box sits at the bottom of the tab and registers where the
            // indicator goes for this channel id.
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 5.dp)
                    .width(16.dp)
                    .height(2.dp)
                    .appSelectionTarget(indicator, channel.channelId)
            )
        }
    }
    }
}

@Composable
fun HomeEditionMenuButton(color: Color, onMenu: () -> Unit) {
    // The label is read during composition and captured by the semantics block below.
    val menuLabel = Strings.text("edition_switch")
    AppTextButton(
        modifier = Modifier.semantics {
            // The button shows only a glyph, so this gives it a spoken label.
            contentDescription = menuLabel
        },
        onClick = onMenu
    ) { Text("☰", color = color, fontSize = 16.sp, lineHeight = 20.sp) }
}

@Composable
fun HomeSearchButton(color: Color, onSearch: () -> Unit) {
    AppTextButton(
        onClick = onSearch
    ) { SearchGlyph(color) }
}
