/*
 * Resolves an episode's line with lineLookup and then fetches its source, as CacheFetch does. It
 * checks for cancellation between the two calls, so a swap cancelled during the lookup never
 * reaches fetchSource.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class SwapFetch(private val episodePlayer: DramaPlayer, private val episodeId: String) : suspend (CoroutineScope) -> PreparedSource {
    override suspend fun invoke(scope: CoroutineScope): PreparedSource {
                val lineResult = episodePlayer.lineLookup(episodeId, null, false, SwapActiveCheck(currentCoroutineContext()), false)
                currentCoroutineContext().ensureActive()
                return episodePlayer.fetchSource(episodeId, lineResult.data, true, lineResult.preferredQuality)
            }
}
