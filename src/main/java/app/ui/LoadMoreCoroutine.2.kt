/*
 * Moves the grid so the item at index becomes the first visible item, shifted by scrollOffset
 * pixels. It runs as a LaunchedEffect body, and scrollToItem jumps without animation before
 * returning.
 */
package app.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * 网格定位协程：将网格滚动到指定索引，并带上像素偏移。
 */
class LoadMoreCoroutine(
    private val index: Int,
    private val scope: BoxWithConstraintsScope,
    private val gridState: LazyGridState,
    private val scrollOffset: Int,
    private val selectedState: MutableState<Set<String>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        gridState.scrollToItem(index, scrollOffset)
    }
}
