/*
 * Looks up a chosen line for the cursor's episode and fetches its source with the lookup's
 * preferred quality, running in the caller's context. It checks for cancellation before the lookup
 * and passes an ActiveCheck bound to that same context.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class PreloadLine(private val episodePlayer: DramaPlayer, private val cursor: PlaybackCursor, private val lineId: String, private val retry: Boolean) : suspend (CoroutineScope) -> PreparedSource {
    override suspend fun invoke(scope: CoroutineScope): PreparedSource {
            val context = currentCoroutineContext()
            context.ensureActive()
            // Unlike CacheFetch and SwapFetch, this call passes the chosen lineId and the retry
            // flag and leaves out the fifth argument.
            val lineResult = episodePlayer.lineLookup(cursor.episodeId, lineId, retry, ActiveCheck(context))
            return episodePlayer.fetchSource(cursor.episodeId, lineResult.data, false, lineResult.preferredQuality)
        }
}
