/*
 * Draws a fixed-height, horizontally scrolling row of text tabs, one per label, and reports a tap
 * through onSelect with that tab's position. The caller owns the selection: the row only reads
 * selectedIndex to colour the active tab and mark it selected. A single LazyListState is shared by
 * the row and a launched effect, so that whenever the selection or the label list changes the row
 * scrolls the selected tab into view.
 */
package app.ui

import app.ui.AnimeAccentKt.LocalAnimeAccent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun EpisodeRangeTabs(
    labels: List<String>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    onSelect: (Int) -> Unit
) {
    val listState = rememberLazyListState()
    // The effect restarts on either key. An empty list is skipped because lastIndex would be -1.
    // The clamp keeps a stale index in range: selectedIndex 7 with 5 labels scrolls to index 4.
    LaunchedEffect(selectedIndex, labels) {
        if (labels.isEmpty()) return@LaunchedEffect
        listState.animateScrollToItem(index = selectedIndex.coerceAtMost(labels.lastIndex))
    }
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .height(46.dp),
        state = listState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(26.dp)
    ) {
        // Items are keyed by position, so a tab keeps its identity when only its text changes.
        itemsIndexed(
            items = labels,
            key = { index, _ -> index },
            contentType = { _, _ -> null }
        ) { index, label ->
            val active = index == selectedIndex
            Text(
                text = label,
                modifier = Modifier
                    .semantics(mergeDescendants = false) { selected = active }
                    .appClickable(role = Role.Tab) { onSelect(index) }
                    .padding(horizontal = 6.dp, vertical = 10.dp),
                color = if (active) LocalAnimeAccent.current?.color ?: LocalRowColors.current.accent else Color(0xFFAAAAAA),
                fontSize = 15.sp
            )
        }
    }
}
