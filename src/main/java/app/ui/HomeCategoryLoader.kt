/*
 * Watches the pager's current page and hands each value to onPageSettled, together with the
 * channels, the index state and the query state.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.pager.PagerState
import app.media.AnimeHome
import app.media.BrowseChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlin.jvm.internal.Ref

internal class HomeCategoryLoader(
    private val home: AnimeHome?,
    private val pager: PagerState,
    private val channels: List<BrowseChannel>,
    private val pageIndex: MutableIntState,
    private val query: MutableState<String>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (home == null) return
        // One mutable box, seeded with the starting page, goes to every call, so whatever it holds
        // carries over from one page change to the next.
        val last = Ref.IntRef().apply { element = pager.currentPage }
        // snapshotFlow emits the current page and then each distinct change; collect suspends
        // until the coroutine is cancelled.
        snapshotFlow { pager.currentPage }.collect { page ->
            onPageSettled(channels, last, pageIndex, query, page)
        }
    }
}
