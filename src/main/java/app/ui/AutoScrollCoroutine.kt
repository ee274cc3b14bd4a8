/*
 * Moves a pager forward one page on a fixed timer for as long as the scope stays active, skipping
 * any tick that falls during a scroll.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState
import app.media.BrowseChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private class AutoScrollCoroutine(
    private val pager: PagerState,
    private val items: List<BrowseChannel>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(AutoScroll)
            if (!pager.isScrollInProgress) {
                // Wraps to the first page, e.g. settled page 4 of 5 items gives 0.
                val next = (pager.settledPage + 1) % items.size
                pager.animateScrollToPage(next)
            }
        }
    }

    companion object {
        private const val AutoScroll = 5000L
    }
}
