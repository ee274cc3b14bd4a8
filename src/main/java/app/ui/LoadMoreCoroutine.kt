/*
 * Syncs count items from start only while selection is active, start is non-negative and the box
 * has a positive maximum width.
 */
package app.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

private suspend fun syncRangeIfSelecting(start: Int, constraints: BoxWithConstraintsScope, scheduler: SyncScheduler, count: Int, selectionActive: MutableState<Boolean>) {
    if (isSelectionActive(selectionActive).not() || start < 0) return
    if (constraints.maxWidth > 0.dp) scheduler.syncRange(start, count)
}
