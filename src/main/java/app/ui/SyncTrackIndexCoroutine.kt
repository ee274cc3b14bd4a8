/*
 * Coroutine body that scrolls the list to the given episode's position in episodes, unless the
 * initialized flag is set or there is no episode.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode
import kotlinx.coroutines.CoroutineScope

class SyncTrackIndexCoroutine(
    private val episode: AnimeEpisode?,
    private val episodes: List<AnimeEpisode>,
    private val commentState: LazyListState,
    private val initialized: MutableState<Boolean>
) {

    suspend fun CoroutineScope.runCoroutine() {
        if (isSeasonOpen(initialized)) return
        val current = episode ?: return
        // Matching is by id and the first match wins; -1 means not found, and nothing scrolls.
        val index = episodes.indexOfFirst { it.id == current.id }
        if (index < 0) return
        // Scroll only when the episode is not already visible.
        if (commentState.layoutInfo.visibleItemsInfo.none { it.index == index }) {
            commentState.scrollToItem(index)
        }
    }
}
