/*
 * Lays out episodes as lazy list rows of `columns` equal-weight cells, with the cell size worked
 * out from the box's measured width. The cell width sets both the auto-scroll offset and the
 * height of a trailing spacer. The caller owns scrollPending, listState and the episode list, and
 * clicks are passed back as episode ids.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.media.Episode

internal class SelectionBoxContent(
    val columns: Int,
    val horizontalPaddingDp: Float,
    val density: Density,
    val gapDp: Float,
    val selectedIndex: Int,
    val selectable: Boolean,
    val autoScroll: Boolean,
    val scrollPending: MutableState<Boolean>,
    val listState: LazyListState,
    val rowCount: Int,
    val episodes: MutableState<List<Episode>>,
    val selectedId: String,
    val onEpisodeClick: (String) -> Unit,
    val sideWidth: MutableFloatState,
) {
    // 选集网格：按列排布剧集，需要时滚动到选中行，末尾留出空白以便滚动到位
    @Composable
    fun BoxWithConstraintsScope.renderSelectionBox() {
        val availableGridWidth = maxWidth - 32.dp
        val horizontalSpacing = 9.dp * (columns - 1)
        // The box width minus the 16dp side paddings and the 9dp gaps, split evenly; e.g. 360dp
        // and 5 columns give (328 - 36) / 5 = 58.4dp.
        val itemWidth = ((availableGridWidth - horizontalSpacing) / columns).coerceAtLeast(0.dp)
        val availableWidth = with(density) { getFloatValue(sideWidth).toDp() }
        val sideDurationInset = (horizontalPaddingDp.dp - availableWidth - gapDp.dp).coerceAtLeast(0.dp)
        // The space left after sideWidth and the gap are taken from horizontalPaddingDp, capped at
        // the box height and never below zero.
        val availableHeight = minOf(maxHeight, sideDurationInset)
        val surfaceInset = ((availableHeight - itemWidth) / 2).coerceAtLeast(0.dp)
        // 8dp minus half the spare height; e.g. 200dp of height with a 58.4dp cell gives an inset
        // of 70.8dp and an offset of -62.8dp, in pixels.
        val scrollOffset = with(density) { (8.dp - surfaceInset).roundToPx() }

        // The current scrollPending value is a key, so setting the flag restarts the effect.
        LaunchedEffect(
            selectedIndex,
            columns,
            availableHeight,
            itemWidth,
            selectable,
            autoScroll,
            getFlagValue(scrollPending),
        ) {
            // The flag is not cleared here, so any later key change while it stays set scrolls
            // again.
            if (getFlagValue(scrollPending) && selectedIndex >= 0 && availableHeight > 0.dp && autoScroll) {
                // Rows are the first list items, so the row number is also the item index; e.g.
                // index 12 with 5 columns gives item 2.
                val row = selectedIndex / columns
                listState.animateScrollToItem(row, scrollOffset)
            }
        }

        // This tail lets the last row scroll up. 24dp is the 8dp top and bottom padding plus the
        // 8dp gap before the spacer; e.g. 500dp and a 58.4dp cell leave 417.6dp.
        val tailHeight = (maxHeight - itemWidth - 24.dp).coerceAtLeast(0.dp)

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(rowCount, key = { it }) { row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    repeat(columns) { column ->
                        val episode = getEpisodes(episodes)
                            .getOrNull(row * columns + column)
                        if (episode == null) {
                            Spacer(Modifier.weight(1f))
                        } else {
                            EpisodeGridCell(
                                number = episode.number,
                                selected = episode.id == selectedId,
                                enabled = episode.available,
                                modifier = Modifier.weight(1f),
                                onClick = { onEpisodeClick(episode.id) },
                            )
                        }
                    }
                }
            }
            item(key = "episode-tail") { Spacer(Modifier.height(tailHeight)) }
        }
    }
}

private fun getFloatValue(state: MutableFloatState): Float = state.floatValue

private fun getFlagValue(state: MutableState<Boolean>): Boolean = state.value

private fun getEpisodes(state: MutableState<List<Episode>>): List<Episode> = state.value
