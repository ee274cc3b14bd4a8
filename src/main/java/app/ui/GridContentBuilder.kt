/*
 * Fills a lazy grid with one personalCard per item, keyed by the show id, plus a full-width
 * placeholder when the list is empty. Selection state and badge level are looked up per item while
 * the card is composed, through the injected id set and lookup function.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import app.media.PersonalItem

/**
 * Builds grid item declarations for the content repository screen.
 */
class GridContentBuilder(
    private val items: List<PersonalItem>,
    private val source: String,
    private val enabled: Boolean,
    private val selectedIds: Set<String>,
    private val levelOf: (String) -> Int?,
    private val onItemClick: (PersonalItem) -> Unit
) : (LazyGridScope) -> Unit {
    /**
     * With an empty list the placeholder spans maxLineSpan, the whole row, and the items call
     * below then adds nothing.
     */
    override fun invoke(scope: LazyGridScope) {
        /** Adds the configured grid content to the parent scope. */
        if (items.isEmpty()) scope.item(key = null, contentType = null, span = { GridItemSpan(maxLineSpan) }, content = `ComposableSingletons$ContentRepositoryScreenKt`.emptyListContent)
        // Show ids must be unique here, because a lazy grid rejects duplicate keys; badgeLevel is
        // null whenever levelOf has no level for the id.
        scope.items(
            items = items,
            key = { it.show.id },
            contentType = { null },
            itemContent = { item ->
                personalCard(
                    item = item,
                    source = source,
                    enabled = enabled,
                    selected = selectedIds.contains(item.show.id),
                    badgeLevel = levelOf(item.show.id),
                    onClick = { onItemClick(item) }
                )
            }
        )
    }
}
