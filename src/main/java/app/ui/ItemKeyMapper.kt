package app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Spans the item across the whole grid line
private object FullLineSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * Uses maxLineSpan so the span follows the current column count.
     */
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(item.maxLineSpan)
}
