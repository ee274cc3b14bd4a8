package app.media

import android.content.Context
import app.attest.SecureSessionClient
import app.attest.SessionManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The anime edition's API client: every call goes through the session client with the session's
 * token, and the titles the viewer watched or marked are kept on the device per owner.
 */
class AnimeRepository(internal val context: Context, internal val secureStore: SecureSessionClient) {
    internal val session = SessionManager(context, secureStore)

    /** This owner's local history, favorites and likes. */
    val accountStore = PlaybackHistory(context, PlaybackHistory.id(context))

    /** GET of an API path with the current (member or guest) token. */
    suspend fun fetchJson(path: String): JSONObject = withContext(Dispatchers.IO) {
        secureStore.request("GET", path, null, session.guestToken)
    }

    /** The first page of the caller's coin ledger, newest first (the coin history in the anime mode). */
    suspend fun getRewardHistory(): JSONObject = fetchJson("/api/v1/reward-history")

    /** The caller's anime messages of [kind], a page at a time. */
    suspend fun fetchMessages(kind: String, page: Int): JSONObject = fetchJson("/api/v1/anime/messages?kind=$kind&page=$page")

    /** Marks the caller's anime messages of [kind] read. */
    suspend fun markMessagesRead(kind: String): JSONObject = withContext(Dispatchers.IO) {
        secureStore.request("PUT", "/api/v1/anime/messages/read", JSONObject().put("kind", kind), session.guestToken)
    }

    /** The watch sessions this repository opened, by episode id. */
    val sessionSync = SessionSync()

    /**
     * Opens a watch session for the episode (the server counts it as viewed from here) and keeps
     * it in [sessionSync] for the heartbeats. The session id is 32 lowercase hex characters and
     * the heartbeat interval 250 to 5000 ms, otherwise this throws.
     */
    suspend fun confirmEpisodeViewed(episodeId: String): WatchSession {
        val hex = Regex("[a-f0-9]{32}")
        require(hex.matches(episodeId))
        val response = withContext(Dispatchers.IO) {
            secureStore.request("POST", "/api/v1/anime/watch-sessions",
                JSONObject().put("episode_id", episodeId), session.guestToken)
        }
        val id = response.getString("session_id")
        require(hex.matches(id))
        val interval = response.getLong("heartbeat_interval_ms")
        require(interval in 250..5000)
        return WatchSession(id, interval).also { sessionSync.put(episodeId, it) }
    }

    /** Sends one heartbeat of the watch session [tag] with the [query] token. */
    suspend fun fetchHeartbeatOf(tag: String, query: String, session: WatchHeartbeat): JSONObject =
        withContext(Dispatchers.IO) { WatchHeartbeatRequest(this@AnimeRepository, session, tag, query) { true }() }

    /** Open watch sessions by key (episode id). */
    class SessionSync {
        private val entries = ConcurrentHashMap<String, WatchSession>()

        fun put(key: String, session: WatchSession) {
            entries[key] = session
        }

        operator fun get(key: String): WatchSession? = entries[key]

        fun clearEntry(key: String) {
            entries.remove(key)
        }
    }

    /** Home, filter, browse and schedule previews, kept per content scope. */
    val previews = AnimePreviewCache(context, secureStore::mediaURL)

    // Title details by id, for a minute.
    private val titleCache = TimedCache<String, String>(ttlMillis = 60_000L, capacity = 16)

    // The home sections' cards by title id, for two minutes (random salt, elapsed-realtime clock).
    val cards = CardCache(0, null, 3, null)

    /** The anime home page (hero, sections and channels); a fresh preview answers without a request. */
    suspend fun loadHomeSections(forceRefresh: Boolean): AnimeHome =
        previews.fetchHomePreview("", forceRefresh, ::fetchJson).also { home ->
            cards.putCards(home.sections().flatMap { it.items.filterIsInstance<AnimeCard>() })
        }

    /** Up to 12 cached titles of [titleId]'s category (or root category), itself left out. */
    fun similarTitles(titleId: String): List<AnimeCard> =
        cards.getCardRank(titleId)?.let { cards.findCards(titleId, it) }.orEmpty()

    /** The stored home page, or null when none is fresh. */
    fun getFeedSnapshot(): AnimeHome? = previews.getHomePreview("")

    /**
     * A title with its episodes. [forceRefresh] skips the minute-long cache, so counts that just
     * changed (reviews, a seek generation) are read again.
     */
    suspend fun fetchTitleDetails(id: String, forceRefresh: Boolean): AnimeTitle {
        require(Regex("[a-f0-9]{32}").matches(id))
        val text = titleCache.getOrLoad(id, forceRefresh) { fetchJson("/api/v1/anime/titles/$id").toString() }
        return parseTitleDetail(JSONObject(text), secureStore::mediaURL)
    }

    /** Previews of this owner's personal lists (history, favorites, likes), as the drama side keeps them. */
    val favoritesCache = PersonalPreview(
        previews = DiskStore.createPersonal(context, ContentScope.Companion.default),
        content = "anime:${ContentScope.Companion.default.scopeKey}",
        kinds = listOf("all", "history", "favorite", "liked"),
        project = ::videoPreview
    )

    /**
     * One page of the personal list [kind]; with [useCache] a page read a moment ago answers
     * without a request, and page 1 is kept as the list's preview.
     */
    suspend fun fetchEpisodesPage(kind: String, page: Int, useCache: Boolean): JSONObject =
        favoritesCache.loadPersonal(kind, page, force = !useCache) { fetchAnimeListPage("library", kind, page, null) }

    // Episode tickets and play answers, shared with the drama side's flow.
    private val playback by lazy { PlaybackRepository(context, secureStore, ContentScope.Companion.default) }

    /**
     * The episode's play answer (ticket, then play); [forceRefresh] asks for a new link and
     * [failedURL] names the one that failed. The caller marks the answer with its [lineId].
     */
    fun resolveSource(
        episodeId: String,
        lineId: String?,
        forceRefresh: Boolean,
        failedURL: String,
        isActive: () -> Boolean,
    ): JSONObject =
        DelegatedPlaybackRequest(isActive, playback, episodeId, forceRefresh, failedURL, false, session.guestToken).invoke()!!

    /** The signed-in member's id, or "" for a guest. */
    fun memberId(): String =
        context.getSharedPreferences("user-session", Context.MODE_PRIVATE).getString("member_id", "").orEmpty()

    /**
     * One page of a personal list ([kind] "library": history, favorite, liked… by [view]); a
     * favorite category narrows the favorites to that category.
     */
    suspend fun fetchAnimeListPage(kind: String, view: String, page: Int, categoryId: Int?): JSONObject {
        require(page in 1..1000)
        return fetchJson(
            ApiPaths.buildUrl(
                "/api/v1/anime/$kind",
                "view" to view,
                "page" to page.toString(),
                "category_id" to (categoryId?.toString() ?: ""),
            )
        )
    }

    /** Whether the device has no network now. */
    fun isOffline(): Boolean = !com.eldetor.app.offline.OfflineDownloadService.isNetworkAvailable(context)
}
