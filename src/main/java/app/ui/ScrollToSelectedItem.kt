/*
 * Scrolls a lazy list to the selected entry's position, but only when items contains it and the
 * sum of values exceeds index.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState

    private class ScrollToSelectedItem(
        private val items: List<*>,
        private val selected: Any?,
        private val values: List<Int>,
        private val index: Int, private val state: LazyListState
    ) {
        suspend fun runSuspend() {
            val selectedIndex = items.indexOf(selected)
            if (selectedIndex >= 0 && values.sum() > index) {
                state.scrollToItem(selectedIndex)
            }
        }
    }
