/*
 * Draws one page of a category pager. It works out whether the page is visible and selected, and
 * gives the page its category's memory under its own saved-state key. It fills that memory from
 * the repository cache when it has no result yet. Then it starts a reload and draws the feed.
 */
package app.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import app.media.AnimeRepository
import app.media.BrowseChannel
import app.media.findCachedCategory
import app.media.isCategoryTracked

internal class CategoryPagerContent(
    private val channels: List<BrowseChannel>,
    private val pager: PagerState,
    private val tabs: SaveableStateHolder,
    private val pageIndex: MutableIntState,
    private val memory: AnimeMemory,
    private val repo: AnimeRepository,
    private val onPageChanged: (String) -> Unit,
    private val onSelect: (String, Boolean) -> Unit
) {
    @Composable
    fun PagerItem(scope: PagerScope, page: Int) {
        val category = channels[page].channelId
        // True only on the current page once scrolling stops; derivedStateOf recomposes readers
        // only when this boolean flips.
        val visible = remember(pager, page) {
            derivedStateOf { pager.currentPage == page && !pager.isScrollInProgress }
        }
        // Also true while the pager is heading to this page, or when the stored index points at
        // it.
        val selected = remember(pager, page) {
            derivedStateOf {
                pager.currentPage == page || pager.targetPage == page ||
                    readCurrentIndex(pageIndex) == page
            }
        }
        // The key includes the channel id, so each category keeps its own saved state when its
        // page leaves composition.
        tabs.SaveableStateProvider("home-category:$category") {
            // An empty category uses the shared memory itself instead of a per-category entry
            val state = remember(category, memory) {
                (if (category.isNotEmpty()) memory.forCategory(category) else memory).apply {
                    // Restores only when there is no result yet, so cached data never replaces
                    // one; remember runs this once per category and memory pair.
                    if (result == null) {
                        restoreResult(
                            repo.findCachedCategory(category),
                            repo.isCategoryTracked(category)
                        )
                    }
                }
            }
            if (category.isNotEmpty()) {
                reloadHomePage(repo, category, state, selected.value, visible.value)
            }
            // Remembered on onSelect so the feed gets a stable callback that always passes false.
            val deselect = remember(onSelect) { { value: String -> onSelect(value, false) } }
            renderHomeFeed(repo, state, visible.value, onPageChanged, deselect)
        }
    }
}
