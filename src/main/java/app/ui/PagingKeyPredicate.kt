/*
 * Decides from the list's current layout whether more pages should be requested. It passes
 * hasMorePages the item count, the last visible index, whether any visible item's key is in keys,
 * and whether the list can still scroll forward or is scrolling.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState

internal class PagingKeyPredicate(
    private val scheduler: LazyListState,
    private val keys: Set<Any?>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val layout = scheduler.layoutInfo
        val total = layout.totalItemsCount
        val visibleItems = layout.visibleItemsInfo
        // An empty visible list yields -1 as the last index.
        val lastIndex = visibleItems.lastOrNull()?.index ?: -1
        val hasVisibleKey = visibleItems.any { keys.contains(it.key) }
        return hasMorePages(total, lastIndex, hasVisibleKey, scheduler.canScrollForward || scheduler.isScrollInProgress)
    }
}
