/*
 * Reloads the anime side's personal list from page 1 up to the number of pages already loaded,
 * then publishes the result into the screen's shared Compose states. Pages are fetched in order
 * until the server reports no more. The whole batch is dropped with a cancellation if the selected
 * kind changed meanwhile. Otherwise the server records are kept in the playback history on the IO
 * dispatcher, and the list is built from the history in server order. Each page's ids and counts
 * are then fed to the list state.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.media.AnimeFavoriteSummary
import app.media.AnimeRepository
import app.media.ApiMappers
import app.media.FavoritePageCodec
import app.media.PersonalItem
import app.media.PlaybackHistory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun fetchPages(
    animeRepo: AnimeRepository,
    kind: String,
    refresh: Boolean,
    counts: MutableMap<String, Any?>,
    state: ListState,
    timestamp: Long,
    summary: AnimeFavoriteSummary,
    badgeCount: MutableIntState,
    kindStateA: MutableState<String>,
    kindStateB: MutableState<String>,
    kindStateC: MutableState<String>,
    history: PlaybackHistory,
    tagSet: MutableState<Set<String>>,
    itemList: MutableState<List<PersonalItem>>,
    offline: MutableState<Boolean>,
    regionName: MutableState<String>,
) {
            // A refresh bypasses the cache only for page 1. For example, with a badge count of 3
            // and page 2 answering has_more false, only two pages are loaded.
            val targetPages = getBadgeCount(badgeCount)
            val pageData = mutableListOf<JSONObject>()
            for (page in 1..targetPages) {
                val pageResult = animeRepo.fetchEpisodesPage(kind, page, useCache = page > 1 || !refresh)
                pageData += pageResult
                if (!pageResult.optBoolean("has_more") || page == targetPages) break
            }
            // Drop the result if the selected kind changed while pages were loading.
            if (kind != resolveKindState(
                    animeRepo,
                    kindStateA,
                    kindStateB,
                    kindStateC
                )
            ) throw CancellationException("personal kind changed")
            val rawItems =
                pageData.flatMap { ApiMappers.toJsonObjectList(it.getJSONArray("items")) }
            // toSet keeps the first occurrence of each id in page order, and that order is the
            // order of the list shown.
            val merged = rawItems.map { it.getString("id") }.toSet()
            val localItems =
                withContext(Dispatchers.IO) {
                    loadItemsInBackground(history, rawItems, merged)
                }
            setTagSet(tagSet, merged)
            setListState(itemList, localItems)
            pageData.forEachIndexed { index, pageResult ->
                counts += FavoritePageCodec.favoriteUpdateCounts(pageResult)
                setOffline(offline, pageResult.optBoolean("has_more"))
                state.listState.addIds(
                    ApiMappers.toJsonObjectList(pageResult.getJSONArray("items")).map { it.getString("id") },
                    index == 0,
                    isAutoPlay(offline)
                )
            }
            // Stores the pages actually loaded, which can be fewer than asked for, so the next
            // load-more continues from there.
            setBadgeCount(badgeCount, pageData.size)
            setRegionName(regionName, "")
            state.listState.canLoadMoreState.value = true
            state.listState.timestamp = timestamp
            state.result = summary
}

/** The records of the fetched pages, in their order, as the device keeps them once the new ones are kept. */
private fun loadItemsInBackground(history: PlaybackHistory, items: List<JSONObject>, ids: Set<String>): List<PersonalItem> {
    // The server records must be kept before the history is read, or shows new to the device would
    // be missing from the list.
    keepServerRecords(history, items)
    val kept = history.getItems().associateBy { it.show.id }
    // Ids the history holds no record for are skipped.
    return ids.mapNotNull { kept[it] }
}
