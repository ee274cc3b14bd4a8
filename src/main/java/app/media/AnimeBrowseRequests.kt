package app.media

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// The anime home, schedule and feedback requests of AnimeRepository.

/** The home feeds loaded in this process, by category ("" is the home itself), with their time. */
private object AnimeHomeFeeds {
    val homes = ConcurrentHashMap<String, Pair<AnimeHome, Long>>()

    /** A feed is fresh for five minutes, the home pages' cooldown. */
    fun isFresh(category: String): Boolean =
        homes[category]?.let { System.currentTimeMillis() - it.second < 300_000L } ?: false
}

private suspend fun AnimeRepository.send(method: String, path: String, body: JSONObject?): JSONObject =
    withContext(Dispatchers.IO) { secureStore.request(method, path, body, session.guestToken) }

/** The home feed of [category]; a fresh one from this process is reused unless [forceRefresh]. */
suspend fun AnimeRepository.loadHomePage(category: String, forceRefresh: Boolean): AnimeHome {
    if (!forceRefresh && AnimeHomeFeeds.isFresh(category)) return AnimeHomeFeeds.homes.getValue(category).first
    val home = parseHomePage(fetchJson(ApiPaths.buildHomePath(category)), category, secureStore::mediaURL)
    AnimeHomeFeeds.homes[category] = home to System.currentTimeMillis()
    return home
}

/** The feed of a channel loaded earlier in this process. */
fun AnimeRepository.findCachedCategory(category: String): AnimeHome? = AnimeHomeFeeds.homes[category]?.first

/** Whether the cached feed of a channel is still fresh (no reload needed). */
fun AnimeRepository.isCategoryTracked(category: String): Boolean = AnimeHomeFeeds.isFresh(category)

/**
 * One page of the weekly schedule: the titles that update on [day] (ISO, 1 is Monday) in the
 * category [weekdayId] (0 all), page [index]. [refresh] is a pull by the user; every page is
 * fetched anew.
 */
suspend fun AnimeRepository.loadTitleCollection(day: Int, weekdayId: Int, index: Int, refresh: Boolean): AnimePage =
    parseTitlePage(fetchJson(ApiPaths.buildSchedulePath(day, index, weekdayId)), secureStore::mediaURL)

/** Sends a feedback; the answer is the new record's id. */
suspend fun AnimeRepository.createFeedback(
    kind: String,
    text: String,
    titleId: String?,
    episodeId: String,
    episodeTitle: String,
    playSourceId: String,
): String = sendFeedbackAndGetId(newRequestId(), kind, text, titleId.orEmpty(), episodeId, playSourceId, null) { body ->
    send("POST", "/api/v1/anime/feedback", body)
}

/** One page of the member's feedback records. */
suspend fun AnimeRepository.fetchFeedbackPage(page: Int): AnimeFeedbackPage =
    parseFeedbackPage(fetchJson(ApiPaths.buildUrl("/api/v1/anime/feedback", "page" to page.toString())))

/** The records of one page, newest first. */
suspend fun AnimeRepository.getFeedback(page: Int): List<AnimeFeedbackRecord> = fetchFeedbackPage(page).items

/** Replies to the thread [id]; the answer is the record as it stands after the reply. */
suspend fun AnimeRepository.replyFeedback(id: String, text: String): AnimeFeedbackRecord =
    parseFeedbackReplyResult(send("POST", "/api/v1/anime/feedback/$id/replies", buildFeedbackReply(newRequestId(), text))).item()

/** Marks the thread [id] read (or unread) and answers it with its messages. */
suspend fun AnimeRepository.markFeedbackRead(id: String, isRead: Boolean): AnimeFeedbackDetail =
    parseFeedbackDetail(send("POST", "/api/v1/anime/feedback/$id/read", JSONObject().put("read", isRead)))

private fun newRequestId(): String = UUID.randomUUID().toString().replace("-", "")

/** The client that fetches the slides' bytes from the session's origin. */
private val slideClient by lazy { ApiClient() }

/** The bytes of the home slide [sha], fetched from the session's origin while [active]. */
fun AnimeRepository.slideBytes(sha: String, active: () -> Boolean): ByteArray =
    slideClient.downloadFromOrigin(secureStore.currentOrigin(), sha, active)

private fun favoriteResult(response: JSONObject): AnimeFavoriteResult =
    AnimeFavoriteResult(response.optBoolean("favorite"), response.optLong("favorite_count", -1).takeIf { it >= 0 })

/** Whether the viewer favourited the title, with its favourite count. */
suspend fun AnimeRepository.fetchTitleFavorite(id: String): AnimeFavoriteResult =
    favoriteResult(fetchJson("/api/v1/anime/titles/$id/favorite"))

/** Marks or clears the title as the viewer's favourite; the answer is the state after it. */
suspend fun AnimeRepository.setTitleFavorite(id: String, favorite: Boolean): AnimeFavoriteResult =
    favoriteResult(send("POST", "/api/v1/anime/titles/$id/favorite", JSONObject().put("favorite", favorite)))

/** The library's filters: its channels (categories), genres, areas and years. */
suspend fun AnimeRepository.loadAnimeFilters(): AnimeFilters = parseCatalogFilters(fetchJson("/api/v1/anime/filters"))

/** One page of the library's titles in [category] (blank: all) and [genre] (blank: any). */
suspend fun AnimeRepository.loadBrowsePage(category: String, genre: String, page: Int): AnimePage =
    parseTitlePage(fetchJson(ApiPaths.buildBrowsePath("", category, genre, "", null, "", page)), secureStore::mediaURL)
