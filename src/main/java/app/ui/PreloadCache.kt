/*
 * Prefetches a prepared source for an episode into the player's preloadCache, returning early when
 * setOffline accepts an existing entry. On a miss it runs CacheFetch on the default dispatcher and
 * stores the result only if no newer request started and setOffline accepts it.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class PreloadCache(private val episodePlayer: DramaPlayer, private val episodeId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Blank ids, and the episode already recorded as lastEpisode, need no preload.
        if (episodeId.isBlank() || episodeId == episodePlayer.lastEpisode) {
            return
        }
        val prepared = episodePlayer.preloadCache[episodeId]
        if (prepared != null && episodePlayer.setOffline(prepared)) {
            return
        }
        // Captured before the fetch; if requestId changes in the meantime, the fetched result is
        // dropped.
        val requestId = episodePlayer.requestId
        val freshPrepared = withContext(
            Dispatchers.Default,
            CacheFetch(
                episodePlayer = episodePlayer,
                episodeId = episodeId
            )
        )
        // Throws if this coroutine was cancelled during the fetch, so nothing is stored.
        currentCoroutineContext().ensureActive()
        if (requestId == episodePlayer.requestId && episodePlayer.setOffline(freshPrepared)) {
            episodePlayer.preloadCache[episodeId] = freshPrepared
            // Keep at most six entries by dropping the first key.
            while (episodePlayer.preloadCache.size > 6) {
                episodePlayer.preloadCache.remove(episodePlayer.preloadCache.keys.first())
            }
        }
    }
}
