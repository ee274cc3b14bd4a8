/*
 * Resolves an episode's line with lineLookup, then fetches its source using the lookup's data and
 * preferred quality; PreloadCache runs it on the default dispatcher.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext

class CacheFetch(private val episodePlayer: DramaPlayer, private val episodeId: String) : suspend (CoroutineScope) -> PreparedSource {
    override suspend fun invoke(scope: CoroutineScope): PreparedSource {
                val lineResult = episodePlayer.lineLookup(episodeId, null, false, CacheActiveCheck(currentCoroutineContext()), false)
                // Passes true as the third argument, as SwapFetch does, whereas LineApply and
                // PreloadLine pass false.
                return episodePlayer.fetchSource(episodeId, lineResult.data, true, lineResult.preferredQuality)
            }
}
