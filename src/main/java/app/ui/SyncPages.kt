/*
 * Drives the personal list screen's loading for either side: the anime side when an
 * AnimeRepository is given, the content side otherwise. syncPages first resets the paging states
 * and shows what is at hand, from a cached preview or the device's own history. It then fetches
 * page 1 from the server and, if the selected kind is unchanged, keeps those records in the
 * history and rebuilds the list from it. resolveSyncState loads further pages using the page count
 * syncPages leaves in the badge count. The small getters and setters wrap the shared Compose
 * states that all of these write.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.AnimeFavoriteSummary
import app.media.AnimeRepository
import app.media.ApiMappers
import app.media.ContentRepository
import app.media.FavoritePageCodec
import app.media.PersonalItem
import app.media.PlaybackHistory
import app.media.Show
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun syncPages(
    state: ListState,
    animeRepo: AnimeRepository?,
    contentRepo: ContentRepository,
    kind: String,
    refresh: Boolean,
    presetIds: Set<String>,
    timestamp: Long,
    summary: AnimeFavoriteSummary?,
    latestCount: MutableState<Int?>,
    collapsed: MutableState<Boolean>,
    badgeCount: MutableIntState,
    offline: MutableState<Boolean>,
    regionName: MutableState<String>,
    history: PlaybackHistory,
    tagSet: MutableState<Set<String>>,
    selectedKind: MutableState<String>,
    itemList: MutableState<List<PersonalItem>>,
    counts: MutableMap<String, Any?>,
    supportState: State<Boolean?>,
    kindStateA: MutableState<String>,
    kindStateB: MutableState<String>,
) {
            // Resetting first leaves the screen with no total, no pages and no load-more until the
            // server's page 1 has been taken in near the end.
            setLatestCount(latestCount, null)
            setCollapsed(collapsed, false)
            setBadgeCount(badgeCount, 0)
            setOffline(offline, false)
            setRegionName(regionName, "")
            state.listState.canLoadMoreState.value = false
            val cached =
                if (animeRepo == null) contentRepo.readCachedPreview(1, kind)
                else animeRepo.favoritesCache.readPreview(kind)
            val localItems = withContext(Dispatchers.IO) { history.getItems() }
            // Picks the ids to show first. The cached preview's ids win; otherwise a refresh uses
            // presetIds and a normal load uses every show the device keeps.
            val historyIds =
                if (cached != null) {
                    ApiMappers.toJsonObjectList(cached.optJSONArray("items")).map { item -> item.getString("id") }.toSet()
                } else if (refresh) presetIds else localItems.map { item -> item.show.id }
                    .toSet()
            setTagSet(tagSet, historyIds)
            syncItemsFromSource(
                history,
                animeRepo,
                contentRepo,
                selectedKind,
                tagSet,
                itemList
            )
            // Collapsed is set as soon as the device has any record, before the server answers.
            if (localItems.isNotEmpty()) {
                setCollapsed(collapsed, true)
            }
            // In an international scope the history tab stops here with local records only.
            // Load-more stays off and the page count stays 0.
            if (contentRepo.contentScope.isInternational && getTabText(
                    selectedKind
                ) == "历史"
            ) {
                setCollapsed(collapsed, true)
                return
            }
            if (cached != null) {
                parseProfileRecord(
                    animeRepo,
                    counts,
                    latestCount,
                    history,
                    selectedKind,
                    tagSet,
                    cached
                )
                setOffline(offline, cached.optBoolean("has_more"))
                syncItemsFromSource(
                    history,
                    animeRepo,
                    contentRepo,
                    selectedKind,
                    tagSet,
                    itemList
                )
                setCollapsed(collapsed, true)
            } else {
                val cachedItems =
                    if (animeRepo == null) contentRepo.checkVideoPreview(kind)
                    else animeRepo.favoritesCache.getCachedPreview(kind)
                cachedItems?.let { items ->
                    val ids =
                        ApiMappers.toJsonObjectList(items.optJSONArray("items")).map { item -> item.getString("id") }
                            .toSet()
                    // Counts are merged only on the anime side's favourites tab, as in
                    // parseProfileRecord.
                    if (animeRepo != null && getTabText(
                            selectedKind
                        ) == "收藏"
                    ) {
                        counts += FavoritePageCodec.favoriteUpdateCounts(items)
                    }
                    var merged =
                        FavoritePageCodec.mergeFavoriteEntries(
                            items,
                            localItems
                        )
                    setTagSet(tagSet, getTagSet(tagSet) + ids)
                    // On refresh the merged list is cut to ids in the tag set, which by now is the
                    // earlier ids plus this preview's ids. A local record absent from both is
                    // hidden.
                    if (refresh) {
                        merged = merged.filter { item ->
                            item.show.id in getTagSet(
                                tagSet
                            )
                        }
                    }
                    setListState(itemList, merged)
                }
            }
            // Page 1 always goes to the server; the anime side passes useCache = false.
            val data =
                resolveItemState(animeRepo, contentRepo, supportState, 1, kind)
            // Drop the result if the selected kind changed while loading.
            if (kind != resolveKindState(
                    animeRepo,
                    selectedKind,
                    kindStateA,
                    kindStateB
                )
            ) throw CancellationException("personal kind changed")
            // The tag set is emptied so that, after parsing, it holds only the ids of this server
            // page.
            setTagSet(tagSet, emptySet())
            parseProfileRecord(
                animeRepo,
                counts,
                latestCount,
                history,
                selectedKind,
                tagSet,
                data
            )
            setOffline(offline, data.optBoolean("has_more"))
            syncItemsFromSource(
                history,
                animeRepo,
                contentRepo,
                selectedKind,
                tagSet,
                itemList
            )
            // One page is now loaded, so the next resolveSyncState asks the content side for page
            // 2.
            setBadgeCount(badgeCount, 1)
            state.listState.canLoadMoreState.value = true
            state.listState.timestamp = timestamp
            // Only the favourites tab gets the summary, which may be null.
            if (getTabText(selectedKind) == "收藏") {
                state.result = summary
            }
            state.listState.addIds(
                ApiMappers.toJsonObjectList(data.optJSONArray("items")).map { it.getString("id") },
                true,
                isAutoPlay(offline)
            )
}

/**
 * Writing any of these states makes Compose recompose the code that reads it, so the order of the
 * writes above is the order the screen sees.
 */
internal fun setLatestCount(state: MutableState<Int?>, value: Int?) { state.value = value }
private fun setCollapsed(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setBadgeCount(state: MutableIntState, value: Int) { state.intValue = value }
internal fun getBadgeCount(state: MutableIntState): Int = state.intValue
internal fun setOffline(state: MutableState<Boolean>, value: Boolean) { state.value = value }
/**
 * Reads back the flag setOffline writes, which the loaders fill with the page's has_more.
 */
internal fun isAutoPlay(state: MutableState<Boolean>): Boolean = state.value
internal fun setRegionName(state: MutableState<String>, value: String) { state.value = value }
internal fun setTagSet(state: MutableState<Set<String>>, value: Set<String>) { state.value = value }
internal fun getTagSet(state: MutableState<Set<String>>): Set<String> = state.value
internal fun setListState(state: MutableState<List<PersonalItem>>, value: List<PersonalItem>) { state.value = value }
internal fun getTabText(state: MutableState<String>): String = state.value

/** The kind the shown side asks for now: [kindStateA] on the drama side, [kindStateB] on the anime side. */
internal fun resolveKindState(animeRepo: AnimeRepository?, selectedKind: MutableState<String>, kindStateA: MutableState<String>, kindStateB: MutableState<String>): String =
    (if (animeRepo == null) kindStateA else kindStateB).value

/** Page [page] of the personal list [kind] from the server of the side shown. */
private suspend fun resolveItemState(animeRepo: AnimeRepository?, contentRepo: ContentRepository, supportState: State<Boolean?>, page: Int, kind: String) =
    animeRepo?.fetchEpisodesPage(kind, page, useCache = false) ?: contentRepo.loadVideoPreviewPage(page, kind)

/**
 * Reads a page of the server's records: its ids join [tagSet], its total is the latest count, and
 * the device keeps them from now on (keepServerRecords), so the list shows the records of both.
 */
private fun parseProfileRecord(
    animeRepo: AnimeRepository?,
    counts: MutableMap<String, Any?>,
    latestCount: MutableState<Int?>,
    history: PlaybackHistory,
    selectedKind: MutableState<String>,
    tagSet: MutableState<Set<String>>,
    page: org.json.JSONObject,
) {
    val items = ApiMappers.toJsonObjectList(page.optJSONArray("items"))
    // Without a total in the page, the latest count keeps its previous value.
    if (page.has("total")) setLatestCount(latestCount, page.getInt("total"))
    if (animeRepo != null && getTabText(selectedKind) == "收藏") counts += FavoritePageCodec.favoriteUpdateCounts(page)
    // Records are kept before their ids join the tag set, so the history already holds them when
    // the list is rebuilt.
    keepServerRecords(history, items)
    setTagSet(tagSet, getTagSet(tagSet) + items.map { it.getString("id") })
}

/** The tab's records: what the device keeps for the tab ("历史" watched, "收藏" favourites), latest first. */
internal fun syncItemsFromSource(
    history: PlaybackHistory,
    animeRepo: AnimeRepository?,
    contentRepo: ContentRepository,
    selectedKind: MutableState<String>,
    tagSet: MutableState<Set<String>>,
    itemList: MutableState<List<PersonalItem>>,
) {
    // Any tab text other than "收藏" is treated as the history tab.
    val favorites = getTabText(selectedKind) == "收藏"
    val local = history.getItems().filter { if (favorites) it.isFavorite else it.historyAt > 0L }
    // Favourites sort by favoriteAt and history by historyAt, newest first. Records with historyAt
    // 0 never appear on the history tab.
    setListState(itemList, if (favorites) local.sortedByDescending { it.favoriteAt } else local.sortedByDescending { it.historyAt })
}

/**
 * Keeps the server's records on the device: a show watched that the device has never kept, where
 * the server says it stopped; a favourite the device doesn't mark as one.
 */
internal fun keepServerRecords(history: PlaybackHistory, items: List<org.json.JSONObject>) {
    // The snapshot is taken once, so a record added inside the loop is not seen by a later item
    // with the same id.
    val known = history.getItems().associateBy { it.show.id }
    for (item in items) {
        val local = known[item.getString("id")]
        val show = Show.Companion.fromJson(item, null)
        // A show the device already keeps is not checkpointed, so its local progress is never
        // overwritten by the server's.
        if (local == null && item.optLong("history_at_ms") > 0)
            history.checkpoint(show, item.optString("episode_id"), item.optInt("episode_number"), item.optLong("position_ms"), false, item.optBoolean("completed"))
        // This also runs for a show the device does not keep (local is null).
        if (item.optBoolean("favorite") && local?.isFavorite != true) history.setFavoriteOrLiked(show, "favorite", true)
    }
}

/**
 * Loads the tab's next page from the server of the side shown ([pages] counts those loaded): the
 * device keeps its records (keepServerRecords), [hasMore] says whether the server has more, and
 * [itemList] shows the tab's records again. The anime side reads its pages so far and one more (fetchPages).
 */
internal suspend fun resolveSyncState(
    state: ListState,
    animeRepo: AnimeRepository?,
    contentRepo: ContentRepository,
    kind: MutableState<String>,
    tab: MutableState<String>,
    pages: MutableIntState,
    hasMore: MutableState<Boolean>,
    counts: MutableMap<String, Any?>,
    history: PlaybackHistory,
    tagSet: MutableState<Set<String>>,
    itemList: MutableState<List<PersonalItem>>,
    regionName: MutableState<String>,
    summary: State<Any?>,
) {
    // The kind is captured before any suspension so that a change during the request can be
    // detected.
    val wanted = kind.value
    if (animeRepo != null) {
        // The anime side raises the count first, because fetchPages reloads pages 1 up to the
        // count. With refresh false every page may come from cache. fetchPages then stores the
        // number it actually loaded.
        setBadgeCount(pages, getBadgeCount(pages) + 1)
        // kind is passed as all three kind states, so the kind check inside fetchPages compares
        // against kind itself. Without a summary, a new one is built from hasMore.
        fetchPages(animeRepo, wanted, false, counts, state, System.currentTimeMillis(),
            summary.value as AnimeFavoriteSummary? ?: AnimeFavoriteSummary(emptyMap(), hasMore.value, 0L, 0L), pages, kind, kind, kind,
            history, tagSet, itemList, hasMore, regionName)
        return
    }
    val data = contentRepo.loadVideoPreviewPage(getBadgeCount(pages) + 1, wanted)
    if (wanted != kind.value) throw CancellationException("personal kind changed")
    withContext(Dispatchers.IO) { keepServerRecords(history, ApiMappers.toJsonObjectList(data.optJSONArray("items"))) }
    // The count rises only after the page has been kept, so a failed request leaves it unchanged
    // and the same page is asked for again.
    setBadgeCount(pages, getBadgeCount(pages) + 1)
    setOffline(hasMore, data.optBoolean("has_more"))
    syncItemsFromSource(history, null, contentRepo, tab, tagSet, itemList)
}

/** A failed load of more records: [message] shows in [errorText] (ErrorMessageFormatter's, where the caller names none). */
internal fun reportLoadError(online: State<Boolean?>, errorText: MutableState<String>, e: Exception, message: String) {
    // An empty message falls back to ErrorMessageFormatter. Its text depends on online, and an
    // unknown (null) state counts as reachable.
    errorText.value = message.ifEmpty { ErrorMessageFormatter(online)(e) }
}
