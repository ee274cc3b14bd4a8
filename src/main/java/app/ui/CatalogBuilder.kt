/*
 * Fills a lazy grid with the supplied header, one poster per controller item, and a full-width
 * footer showing the controller's status with an empty-list text.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.account.Strings
import app.media.AnimeCard

internal class CatalogBuilder(
    private val header: LazyGridScope.() -> Unit,
    private val controller: ScheduleController,
    private val onItemClick: (AnimeCard) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.header()
        // Items are read once per build, so the key lambda and the poster lambda both index the
        // same list.
        val items = controller.items()
        scope.items(
            count = items.size,
            key = { items[it].id },
            itemContent = { index -> AnimePoster(items[index], onItemClick) },
        )
        scope.item(
            key = "anime-catalog-status",
            span = { GridItemSpan(maxLineSpan) },
        ) {
            AnimePageFooter(controller, Strings.text("anime_empty"))
        }
    }
}
