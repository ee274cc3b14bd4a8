package app.ui

import app.media.BrowseChannel
import app.media.ContentRepository
import app.media.HomeCache
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.UUID

/**
 * Single background pass over the channel list. It loads the first page of every channel
 * other than the current one into pageMap and warms the player with that page's first episode.
 *
 * Before each channel it waits until playWhenReady is off, playback is at least 5 seconds in,
 * and the screen is neither hidden nor in picture-in-picture.
 */
internal class PagePrefetchCoroutine(
    private val player: DramaPlayer,
    private val activeIds: MutableSet<String>,
    private val pageMap: MutableMap<String, HomeChannelState>,
    private val history: ViewingHistory,
    private val repository: ContentRepository,
    private val cache: HomeCache,
    private val items: MutableState<List<BrowseChannel>>,
    private val currentChannelId: MutableState<String>,
    private val isHidden: MutableState<Boolean>,
    private val isInPip: MutableState<Boolean>,
) {
    /**
     * items.value is read once when the loop starts, so channels added later are not visited in
     * this pass.
     */
    suspend fun CoroutineScope.invokeScope() = run {
        for (ch in items.value) {
            val channelId = ch.channelId
            // The current channel is skipped here and checked again after loading, since the user
            // can switch while this pass runs.
            if (channelId == currentChannelId.value) continue

            // Wait for an idle moment before loading this channel
            while (true) {
                val idle = !player.playWhenReady &&
                        player.progress.positionMs >= 5_000L &&
                        !isHidden.value &&
                        !isInPip.value
                if (idle) break
                delay(500L)
            }
            delay(600L)

            // add() returns false when another load for this channel is already running, so it is
            // skipped. This pass only removes ids it added itself.
            if (!activeIds.add(channelId)) continue
            try {
                prefetch(channelId, ch)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the whole pass stops. Any other failure skips only
                // this channel.
                throw e
            } catch (e: Exception) {
                // Skip this channel
            } finally {
                activeIds.remove(channelId)
            }
        }
    }

    private suspend fun prefetch(channelId: String, ch: BrowseChannel) {
        // Channel already has a page: only warm the player with its first item
        val existing = pageMap[channelId]
        val cachedFirst = existing?.items?.firstOrNull()
        if (cachedFirst != null) {
            var episodeKey = cachedFirst.playEpisode
            if (episodeKey.isBlank()) {
                // A null lookup gives a blank key, so the player is not prepared.
                episodeKey = repository.fetchEpisodesFrom(cachedFirst.id)?.id ?: ""
            }
            if (episodeKey.isNotBlank()) {
                player.prepare(episodeKey)
            }
            return
        }

        // One seed goes to whichever loader runs and is stored as sessionSeed with the page.
        val seed = UUID.randomUUID().toString()
        // History values are read once and stored with the page, so the page records the inputs
        // that produced it.
        val interests = history.watchSeconds
        val excluded = history.excluded
        val stats = history.stats
        val recency = history.recencyHours
        val flag = repository.contentScope.loadComposite
        val state = LoadingPolicy.loadCombined(
            useRepo = flag,
            loadRepo = { repository.loadFirstPage(ch.channelId, seed = seed, excluded = excluded) },
            loadMaps = { repository.loadWithMaps(ch.channelId, interests, excluded, stats, recency, seed = seed) },
        )

        // The user may have switched to this channel while it was loading
        if (ch.channelId == currentChannelId.value) {
            // The loaded page is dropped: it is neither stored in pageMap nor cached.
            return
        }

        // An empty result stores nothing, so a later pass still treats this channel as unloaded.
        if (state.items.isNotEmpty()) {
            val first = state.items.first()
            pageMap[channelId] = HomeChannelState(
                items = state.items,
                pagination = state.pagination,
                hasMore = state.hasMore,
                playback = PlaybackNavigation().withHomeCursor(0, PlaybackCursor(
                    contentId = first.id,
                    episodeKey = first.playEpisode,
                )),
                sessionSeed = seed,
                watchSeconds = interests,
                excluded = excluded,
                stats = stats,
                recencyHours = recency,
            )
            cache.saveItems(channelId, state.items)

            // Warm the player with the first item's episode, looking it up when the item has none
            var episodeKey = first.playEpisode
            if (episodeKey.isBlank()) {
                episodeKey = repository.fetchEpisodesFrom(first.id)?.id ?: ""
            }
            if (episodeKey.isNotBlank()) {
                player.prepare(episodeKey)
            }
        }
    }
}
