/*
 * Scrolls the grid to the filter row that matches a tag's dimension, only after loading has ended
 * and the filters match the current title; scrollFlag then blocks any repeat.
 */
package app.ui

import app.media.BrowseDimension
import app.media.BrowseFilters
import app.media.BrowseTag
import app.media.ContentRepository
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

private class ScrollToItemSuspend(
    private val item: BrowseTag?,
    private val repository: ContentRepository,
    private val scheduler: LazyGridState,
    private val scrollFlag: MutableState<Boolean>,
    private val hiddenFlag: MutableState<Boolean>,
    private val loadingFlag: MutableState<Boolean>,
    private val queryState: MutableState<String>,
    private val titleState: MutableState<String>,
    private val pagingState: MutableState<BrowseFilters>,
    private val allItemsState: MutableState<List<BrowseTag>>,
    private val itemState: MutableState<UiRequestFailure?>,
    private val itemErrorState: MutableState<UiRequestFailure?>,
) {
    suspend operator fun CoroutineScope.invoke() {
        val tag = item ?: return
        // Skips the run while the grid is already scrolled, hidden or loading, or while queryState
        // differs from titleState, meaning the filters belong to another title.
        if (scrollFlag.value || hiddenFlag.value || loadingFlag.value || queryState.value != titleState.value) return
        val idx = pagingState.value.dimensions.indexOfFirst { (it as BrowseDimension).key == tag.dimension }
        if (idx < 0) return
        // Adds one leading grid item unless the scope is international and holds no items; for
        // example, idx 2 gives key 3, or 2 in that case.
        val key = idx + if (repository.contentScope.isInternational() && allItemsState.value.isEmpty()) 0 else 1
        val err = itemState.value
        // A GENERAL error in itemState with no itemErrorState places one more row before the
        // filters, so key 3 becomes target 4.
        val offset = if (err != null && itemErrorState.value == null && err.kind == ErrorKind.GENERAL) 1 else 0
        val targetIndex = key + offset
        // Wait until the grid holds more items than the target index
        snapshotFlow(ListSizeSupplier(scheduler)).first(IndexAfterCheck(targetIndex))
        val visible = scheduler.layoutInfo.visibleItemsInfo
        // If the filter row is already on screen, no scroll is needed.
        if (visible.any { it.key == "filter-${tag.dimension}" }) {
            scrollFlag.value = true
            return
        }
        // Uses negative half the viewport height, for example -500 for 1000 px, so the item's top
        // lands near mid-screen.
        val offsetInfo = -scheduler.layoutInfo.viewportSize.height / 2
        scheduler.animateScrollToItem(key + offset, offsetInfo)
        scrollFlag.value = true
    }
}
