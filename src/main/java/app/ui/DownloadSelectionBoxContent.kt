/*
 * Measures the box, picks the column count and tile height, scrolls the grid to a target item,
 * then lays out a fixed-column grid. computeLabelLayout decides the columns and whether compact
 * numeric labels are used. That choice sets the tile height, which feeds both the scroll offset
 * and the tail spacer height.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.media.Episode
import app.media2.RemoteEpisode

/**
 * BoxWithConstraints 内容构造器：计算网格布局、按需滚动网格并构建网格内容。
 */
class DownloadSelectionBoxContent(
    private val density: Density,
    private val episodes: List<Episode>,
    private val columns: Int,
    private val columnsCount: Int,
    private val selectedState: MutableState<Set<String>>,
    private val gridState: LazyGridState,
    private val visibleState: MutableState<List<Episode>>,
    private val visibleIds: Set<String>,
    private val titleFilter: String,
    private val downloads: Map<String, RemoteEpisode>,
    private val gridSelectedState: MutableState<Set<String>>,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        val maxWidth = scope.maxWidth // 当前容器宽度
        val maxHeight = scope.maxHeight // 当前容器高度
        val layout = // 触发布局计算（标签完整性与列数）
            remember(episodes, maxWidth, columns, density.fontScale) {
                DownloadScreens.computeLabelLayout(episodes, maxWidth, columns, density.fontScale)
            }
        val actualColumns = layout.columns // 实际列数
        val tileHeight = // 根据布局选择网格高度
            if (layout.compactNumeric) {
                // In compact mode a tile's height equals its width. That width is the box width
                // minus 16dp padding on each side and 9dp between columns. Example: 360dp wide
                // with 4 columns gives 32 + 27 = 59dp of gaps, so each tile is (360 − 59) / 4 =
                // 75.25dp.
                val totalPadding = 16.dp * 2 + 9.dp * (actualColumns - 1) // 左右与间距的总留白
                val maxTileWidth = ((maxWidth - totalPadding) / actualColumns).coerceAtLeast(0.dp) // 数字模式的最大可用宽度
                maxTileWidth
            } else {
                layout.tileHeightDp.dp // 普通模式固定高度
            }
        val navBarPadding = 8.dp
        // Example: a 400dp box with a 75.25dp tile leaves (400 − 75.25) / 2 = 162.375dp. The
        // overlap is then 8 − 162.375 = −154.375dp. Only a box no taller than the tile yields the
        // full 8dp.
        val progressOverlap = navBarPadding - ((maxHeight - tileHeight) / 2).coerceAtLeast(0.dp) // 顶部留白减去剩余高度的一半（不小于 0）
        val progressOverlapPx = // 以像素作为滚动偏移
            with(density) { progressOverlap.roundToPx() }
        // The scroll reruns whenever the target index, the actual column count, the height or the
        // selection's scroll trigger changes. The target index is columnsCount.
        LaunchedEffect(columnsCount, actualColumns, maxHeight, DownloadScreens.getScrollTrigger(selectedState)) {
            LoadMoreCoroutine(
                index = columnsCount,
                scope = scope,
                gridState = gridState,
                scrollOffset = progressOverlapPx,
                selectedState = selectedState,
            ).invoke(this)
        }

        val progressGap = // 尾部占位需扣除的额外高度
            24.dp
        // Example: a 400dp box with a 75.25dp tile gives 400 − 75.25 − 24 = 300.75dp. A box
        // shorter than the tile plus 24dp gives 0.
        val gridHeight = // 尾部占位高度（不小于 0）
            (maxHeight - tileHeight - progressGap).coerceAtLeast(0.dp)

        // The 16dp side padding and 9dp spacing must match the figures in the compact tile width
        // above. Otherwise compact tiles stop matching their computed size.
        LazyVerticalGrid(
            columns = GridCells.Fixed(actualColumns),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content =
                DownloadGridContent(
                    selectedState = visibleState,
                    visibleIds = visibleIds,
                    titleFilter = titleFilter,
                    downloads = downloads,
                    layout = layout,
                    gridSelectedState = gridSelectedState,
                    tileHeight = gridHeight,
                ),
        )
    }
}
