/*
 * Reports the grid's current total item count from its layout info.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridState

internal class ListSizeSupplier(private val scheduler: LazyGridState) : () -> Int {
    override fun invoke(): Int = scheduler.layoutInfo.totalItemsCount
}
