package app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Lets a grid item take the whole line.
private object StableItemKey : (LazyGridItemSpanScope) -> GridItemSpan {
    private fun toStableKey(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxLineSpan)

    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = toStableKey(scope)
}
