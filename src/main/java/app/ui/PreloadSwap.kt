/*
 * Readies a source for an episode and, with retry, starts it in a muted warm player. It returns
 * early when the episode is lastEpisode, or when a warm player already holds it and setOffline
 * accepts that source. Otherwise it reuses swapCache or fetches through SwapFetch on the default
 * dispatcher. The result is kept only if the request id is unchanged, the episode is still in
 * pendingInvalidations and setOffline accepts it.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class PreloadSwap(private val episodeId: String, private val episodePlayer: DramaPlayer, private val retry: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (episodeId == episodePlayer.lastEpisode) {
            return
        }
        val primary = episodePlayer.warmPrimary
        if (primary?.source?.episodeId == episodeId &&
            episodePlayer.setOffline(primary.source)
        ) {
            return
        }
        val secondary = episodePlayer.warmSecondary
        if (secondary?.source?.episodeId == episodeId &&
            episodePlayer.setOffline(secondary.source)
        ) {
            return
        }
        val requestId = episodePlayer.requestId
        val prepared = episodePlayer.swapCache[episodeId]
            ?.takeIf { episodePlayer.setOffline(it) }
        val freshPrepared = prepared ?: withContext(
            Dispatchers.Default,
            SwapFetch(
                episodePlayer = episodePlayer,
                episodeId = episodeId
            )
        )
        // A cancellation during the fetch ends the call here, before swapCache or either warm
        // player is touched.
        currentCoroutineContext().ensureActive()
        if (requestId == episodePlayer.requestId &&
            episodeId in episodePlayer.pendingInvalidations &&
            episodePlayer.setOffline(freshPrepared)
        ) {
            episodePlayer.swapCache[episodeId] = freshPrepared
            // With retry, the old primary warm player is paused and replaced by a new player bound
            // to this source at position 0 and playing at zero volume.
            if (retry) {
                episodePlayer.warmPrimary?.player?.pause()
                episodePlayer.warmPrimary = null
                val player = episodePlayer.playerForEpisode()
                player.volume = 0f
                episodePlayer.bindPlayer(player, freshPrepared, 0L)
                player.play()
                // Stored as the new primary, so a later call for this episode can take the early
                // return above.
                episodePlayer.warmPrimary = WarmPlayer(freshPrepared, player)
            }
        }
    }
}
