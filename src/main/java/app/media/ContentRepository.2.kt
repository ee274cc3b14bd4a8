/*
 * Acts as the client-side gateway to the app's HTTP API for one ContentScope. Nearly every suspend
 * method builds a path, sends it through SecureSessionClient on Dispatchers.IO with the session's
 * guest token, and maps the JSON reply into app models. Several caches sit in front of the
 * network. memoryCache holds first comment pages and is cleared by comment, like, rating and
 * account writes. metadataCache holds filters, channels and first browse pages, and shortTermCache
 * holds ranking boards and the catalog. Writes that touch the personal library call
 * refreshHomeFeed so homeFeed reloads. The international scope swaps browse paging to server
 * cursors and refuses or empties several domestic-only calls.
 */
package app.media

import android.content.Context
import android.net.Uri
import app.attest.BusinessException
import app.attest.SecureSessionClient
import app.attest.ServerErrorException
import app.attest.SessionManager
import app.account.Strings
import app.media2.ChannelFilter
import com.eldetor.app.offline.OfflineDownloadManager
import com.eldetor.app.offline.OfflineDownloadService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The HeartbeatApi and ShowApi overrides near the end only forward to this class's own methods, so
 * behaviour and validation live in those methods.
 */
class ContentRepository(
    internal val context: Context,
    internal val api: SecureSessionClient,
    internal val contentScope: ContentScope = ContentScope.Companion.default
) : HeartbeatApi, ShowApi {
    /**
     * Holds page-1 comment lists written by fetchComments and read by readCachedComments; every
     * write that could change those lists calls invalidate() on it.
     */
    private val memoryCache = TimedResponseCache(TimedResponseCache.MonotonicClock.INSTANCE)
    private val metadataCache = TimedCache<String, String>()
    private val marketCache = TimedCache<String, String>(ttlMillis = 0L, capacity = 1)
    internal val diskStore = DiskStore(context, contentScope)
    private val dramaCache = TimedCache<String, String>()
    private val relatedCache = TimedCache<String, String>()
    private val accountStore = AvatarCache.getInstance(context)
    private val shortTermCache = TimedCache<String, String>(
        ttlMillis = 60_000L,
        capacity = 16
    )
    /**
     * Home-feed previews persisted per scope under the content key "video:<scopeKey>"; only the
     * four listed kinds pass isHomeFeedSupported, and refreshHomeFeed invalidates it after
     * favorite, like and playback writes.
     */
    private val homeFeed = PersonalPreview(
        previews = DiskStore.createPersonal(context, contentScope),
        content = "video:${contentScope.scopeKey}",
        kinds = listOf("all", "history", "favorite", "liked"),
        project = ::videoPreview
    )
    private val watchHistoryStore = SearchRepository(context, contentScope)
    internal val session = SessionManager(context, api)
    private val danmakuQueue = DanmakuDraftStore(context)
    private val coinExchangeStore = VipExchangeStore(context)

    // Next-page cursors of international browse results, keyed by "tags:page".
    private val cursorCache = LinkedHashMap<String, String>()

    fun getContentScope(): ContentScope = contentScope
    fun isPreviewSupported(): Boolean = true
    fun isFeatureEnabled(): Boolean = !contentScope.isInternational
    fun isSessionReady(): Boolean = true
    fun isScopeAllowed(): Boolean = true

    /**
     * The query string is dropped before matching, so "/api/v1/dramas/7?x=1" matches through the
     * "/api/v1/dramas/" prefix. "/api/v1/home/x" does not match, because "/api/v1/home" is
     * compared exactly.
     */
    fun isCacheablePath(path: String): Boolean {
        val base = path.substringBefore('?')
        return base in setOf(
            "/api/v1/home", "/api/v1/home-start", "/api/v1/channels",
            "/api/v1/filters", "/api/v1/rankings"
        ) || base.startsWith("/api/v1/dramas/") || base.startsWith("/api/v1/rankings/")
    }

    suspend fun submitComment(payload: JSONObject): JSONObject =
        withContext(Dispatchers.IO) {
            // The invalidate runs in finally, so even a failed or cancelled write clears the
            // cached comment pages and readCachedComments cannot serve a list from before the
            // write.
            try { api.request("POST", "/api/v1/interactions/comment", payload, session.guestToken) } finally {
                memoryCache.invalidate()
            }
        }

    suspend fun removeComment(id: String): JSONObject =
        withContext(Dispatchers.IO) {
            try { api.request("DELETE", "/api/v1/interactions/$id", null, session.guestToken) } finally {
                memoryCache.invalidate()
            }
        }

    suspend fun updateInteraction(id: String, like: Boolean): JSONObject =
        withContext(Dispatchers.IO) {
            try { api.request("PUT", "/api/v1/interactions/$id/like",
                JSONObject().put("liked", like), session.guestToken) } finally {
                memoryCache.invalidate()
            }
        }

    suspend fun fetchProfile(): JSONObject =
        requestJson("/api/v1/interaction-policy")

    /**
     * Both the drama id and the "after" cursor are percent-encoded, so ids or cursors containing
     * '/', '?' or '&' cannot alter the path or add query parameters.
     */
    suspend fun fetchReviews(dramaId: String, after: String): JSONObject =
        requestJson("/api/v1/dramas/${Uri.encode(dramaId)}/reviews?after=${Uri.encode(after)}")

    suspend fun reportInteraction(id: String, reason: String): JSONObject =
        withContext(Dispatchers.IO) {
            api.request("POST", "/api/v1/interaction-reports",
                JSONObject().put("id", id).put("reason", reason), session.guestToken)
        }

    suspend fun fetchComments(
        dramaId: String,
        page: Int,
        sort: String,
        parentId: String,
        episodeId: String
    ): JSONObject {
        // Pages outside 1..1000 throw IllegalArgumentException before any request is made.
        require(page in 1..1_000)
        // Replies to a parent comment are always requested with sort "latest". The caller's sort
        // is used only for top-level lists, where parentId is empty.
        val query = Uri.Builder()
            .appendQueryParameter("drama_id", dramaId)
            .appendQueryParameter("page", page.toString())
            .appendQueryParameter("sort", if (parentId.isEmpty()) sort else "latest")
            .appendQueryParameter("parent_id", parentId)
        // The generation is read before the request is sent, so any invalidate() that runs while
        // the request is in flight happens after this reading and is visible to put.
        val version = memoryCache.getGeneration()
        if (episodeId.isNotEmpty()) {
            query.appendQueryParameter("episode_id", episodeId)
        }
        val response = requestJson("/api/v1/interactions/comment?" + query.build().encodedQuery)
        // Only page 1 is cached. The key joins drama, episode, sort and parent exactly as
        // readCachedComments rebuilds it, and the two must stay in the same order to hit.
        if (page == 1) {
            memoryCache.put("$dramaId:$episodeId:$sort:$parentId", response.toString(), version)
        }
        return response
    }

    fun readCachedComments(
        dramaID: String,
        sort: String,
        parentID: String,
        episodeID: String
    ): JSONObject? =
        memoryCache.get("$dramaID:$episodeID:$sort:$parentID")?.let(::JSONObject)

    suspend fun fetchEpisodes(
        dramaId: String,
        episodeId: String,
        fromMs: Long,
        toMs: Long,
        cursor: Int
    ): DanmakuPage {
        // Both ids must be 32 lowercase hex characters; anything else, including uppercase hex,
        // throws IllegalArgumentException.
        require(listOf(dramaId, episodeId).all { it.matches(Regex("[a-f0-9]{32}")) })
        // The window must be non-empty, at most 60,000 ms wide and end by 86,400,000 ms. For
        // example, from 30,000 to 90,000 passes, but to 90,001 fails as 60,001 ms wide. The page
        // must be in 1..1000.
        require(
            fromMs >= 0 && toMs > fromMs && toMs - fromMs <= 60_000 &&
                toMs <= 86_400_000L && cursor in 1..1_000
        )
        val path = "/api/v1/interactions/danmaku?" + Uri.Builder()
            .appendQueryParameter("drama_id", dramaId)
            .appendQueryParameter("episode_id", episodeId)
            .appendQueryParameter("from_ms", fromMs.toString())
            .appendQueryParameter("to_ms", toMs.toString())
            .appendQueryParameter("page", cursor.toString())
            .build().encodedQuery
        val decoded = requestJson(path)
        val items = ApiMappers.toJsonObjectList(decoded.optJSONArray("items"))
            .map { DanmakuItem.Companion().fromJson(it) }
        // Any returned item positioned outside [fromMs, toMs) rejects the whole page with
        // IllegalArgumentException. After that check, duplicates by id are dropped, keeping the
        // first.
        require(items.all { it.positionMs in fromMs until toMs })
        return DanmakuPage(items.distinctBy { it.id }, decoded.getBoolean("has_more"))
    }

    suspend fun submitEpisodes(draft: DanmakuDraft): DanmakuReceipt =
        withContext(Dispatchers.IO) {
            // The token is read before the draft is stored, so the request carries the token that
            // was current when the send began.
            val token = session.guestToken
            // saveOrGet persists the draft first and hands back the stored copy, so a send
            // interrupted by failure or cancellation leaves it queued for loadSavedEpisodes.
            val saved = danmakuQueue.saveOrGet(draft)
            val response = try {
                api.request(
                    "POST",
                    "/api/v1/interactions/danmaku",
                    saved.toJson(),
                    token
                )
            } catch (error: Exception) {
                // A permanent failure drops the queued draft and surfaces as
                // DanmakuValidationException. Any other error is rethrown with the draft still
                // stored.
                if (RetryableErrors.isPermanentFailure(error)) {
                    danmakuQueue.discard(saved)
                    throw DanmakuValidationException(error)
                }
                throw error
            }
            // The receipt is parsed before the draft is discarded, so a reply that fails to parse
            // leaves the draft queued.
            val receipt = DanmakuReceipt.factory.parse(response, saved.episodeId)
            danmakuQueue.discard(saved)
            receipt
        }

    suspend fun loadSavedEpisodes(viewer: String): DanmakuDraft? =
        withContext(Dispatchers.IO) { danmakuQueue.load(viewer) }

    suspend fun loadDetail(id: String): ShowDetail {
        // Local downloads are consulted only while the download service is not running. If any
        // downloaded item belongs to this show, the detail comes from the download registry with
        // no network call.
        if (!OfflineDownloadService.isRunning(context)) {
            val local = OfflineDownloadManager.registry.getCache(context, contentScope).allItems
                .filter { it.show.id == id }
            // Episodes built from downloads count as available only in state "complete", are
            // ordered by number, and the related list is empty.
            if (local.isNotEmpty()) return ShowDetail(
                local.first().show,
                local.map { Episode(
                    it.id,
                    it.number,
                    it.state == "complete", "", "", ""
                ) }.sortedBy { it.number },
                emptyList<Show>()
            )
        }
        // The raw drama JSON is cached by id in dramaCache, and the request asks the server to
        // leave related shows out.
        val json = JSONObject(dramaCache.getOrLoad(id) {
            requestJson("/api/v1/dramas/$id?include_related=false").toString()
        })
        // The stored channel snapshot is passed in so the show can be given its channel slug; in
        // the international scope readCachedChannels returns an empty list.
        val drama = ChannelFilter.withChannelSlug(
            Show.Companion.fromJson(
                json.getJSONObject("drama"),
                json.optJSONObject("metadata")
            ),
            readCachedChannels()
        )
        // SubmitCoroutine runs to completion on IO before the detail is returned, so a failure
        // there fails loadDetail too.
        withContext(Dispatchers.IO) { SubmitCoroutine(this@ContentRepository, drama)() }
        return ShowDetail(
            drama,
            ApiMappers.toJsonObjectList(json.optJSONArray("episodes")).map {
                // Every episode from the network path is marked available, unlike the download
                // path, which checks the download state.
                Episode(it.getString("id"), it.getInt("number"), true, "", "", "")
            }.sortedBy { it.number },
            ApiMappers.toJsonObjectList(json.optJSONArray("related")).map {
                Show.Companion.fromJson(it, null)
            }
        )
    }

    suspend fun loadRelated(id: String): List<Show> {
        val json = JSONObject(relatedCache.getOrLoad(id) {
            requestJson("/api/v1/dramas/$id/related").toString()
        })
        return ApiMappers.toJsonObjectList(json.optJSONArray("items")).map {
            Show.Companion.fromJson(it, null)
        }
    }

    suspend fun fetchEpisodeRange(dramaId: String, from: Int): EpisodePage {
        // Each page carries its items plus a list of (from, to) number ranges, returned as pairs
        // next to the episodes.
        val payload = requestJson("/api/v1/dramas/$dramaId/episodes?from=$from")
        return EpisodePage(
            ApiMappers.toJsonObjectList(payload.optJSONArray("items")).map {
                Episode(it.getString("id"), it.getInt("number"), it.optBoolean("available"), "", "", "")
            },
            ApiMappers.toJsonObjectList(payload.optJSONArray("ranges")).map {
                it.getInt("from") to it.getInt("to")
            }
        )
    }

    /**
     * collectPages drives fetchEpisodeRange with successive "from" values and combines the pages.
     */
    suspend fun loadAllEpisodes(dramaId: String) =
        collectPages { from: Int -> fetchEpisodeRange(dramaId, from) }

    suspend fun fetchSearchPage(keyword: String, cursor: String, pd: Boolean): SearchPage =
        watchHistoryStore.searchPage(keyword, cursor, pd)

    suspend fun recordSearchClick(item: Show) {
        withContext(Dispatchers.IO) { SearchClickCoroutine(item, this@ContentRepository)() }
    }

    suspend fun savePlayback(episodeId: String, positionMs: Long): JSONObject =
        withContext(Dispatchers.IO) {
            // In the international scope isFeatureEnabled is false, so the save fails with
            // IllegalStateException before any request is sent.
            check(isFeatureEnabled())
            val response = api.request("PUT", "/api/v1/watch",
                JSONObject().put("episode_id", episodeId).put("position_ms", positionMs),
                session.guestToken)
            // The home feed is refreshed only after a successful save; a failed request throws
            // before this line.
            refreshHomeFeed()
            response
        }

    suspend fun updateFavorite(dramaId: String, enabled: Boolean): JSONObject =
        withContext(Dispatchers.IO) {
            check(isSessionReady())
            val response = api.request("PUT", resolvePath("/api/v1/favorites/$dramaId"),
                JSONObject().put("enabled", enabled),
                session.guestToken)
            refreshHomeFeed()
            response
        }

    suspend fun modifyLike(
        dramaId: String,
        enabled: Boolean? = null,
        episodeId: String? = null
    ): JSONObject = withContext(Dispatchers.IO) {
        // isSessionReady always returns true here, so this check never fails.
        check(isSessionReady())
        // An episode id, when given, must be exactly 32 lowercase hex characters.
        require(episodeId == null || episodeId.matches(Regex("^[a-f0-9]{32}$")))
        // With enabled null the call is a read (GET), and the episode goes in the query. With
        // enabled set it is a PUT, and the episode goes in the body instead. For example, (d,
        // null, e) sends GET /api/v1/likes/d?episode_id=e, while (d, true, e) sends PUT
        // /api/v1/likes/d with {"enabled":true,"episode_id":e}.
        val query = if (enabled == null && episodeId != null) {
            "?episode_id=$episodeId"
        } else {
            ""
        }
        val path = "/api/v1/likes/$dramaId$query"
        val body = enabled?.let {
            JSONObject().put("enabled", it).apply {
                episodeId?.let { id -> put("episode_id", id) }
            }
        }
        return@withContext try {
            api.request(if (enabled == null) "GET" else "PUT",
                resolvePath(path), body, session.guestToken).also {
                // For episode-scoped calls the reply must echo the episode id and have like_scope
                // "episode". It must also carry drama_liked and drama_count, with non-negative
                // counts; otherwise IllegalArgumentException is thrown.
                if (episodeId != null) require(
                    it.optString("episode_id") == episodeId &&
                        it.optString("like_scope") == "episode" &&
                        it.has("drama_liked") && it.has("drama_count") &&
                        it.getLong("count") >= 0 && it.getLong("drama_count") >= 0
                ) { "Episode reaction response was not confirmed" }
            }
        } finally { if (enabled != null) refreshHomeFeed() }
    }

    fun isHomeFeedSupported(kind: String): Boolean = homeFeed.supports(kind)
    suspend fun checkVideoPreview(kind: String) = homeFeed.getCachedPreview(kind)
    suspend fun loadVideoPreviewPage(page: Int, kind: String) =
        withContext(Dispatchers.IO) {
            check(isSessionReady())
            // The fetch lambda switches back to this captured context, so the library request runs
            // under this call's Job and is cancelled together with it.
            val callerContext = coroutineContext
            homeFeed.loadPersonal(kind, page, fetch = {
                withContext(callerContext) { requestJson("/api/v1/library?page=$page&kind=$kind") }
            })
        }

    suspend fun getWatchPolicy(): JSONObject? {
        // This returns null in the international scope and on any failure except cancellation,
        // which is rethrown so structured cancellation keeps working.
        if (!isFeatureEnabled()) return null
        return try {
            requestJson("/api/v1/history-policy")
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            null
        }
    }

    fun sessionClient(): SessionClient =
        SessionClient({ m, p, b, t -> api.request(m, p, b, t) }, { session.token })

    suspend fun fetchDramaSeries(dramaId: String, cursor: Int): ShowPage {
        val json = requestJson("/api/v1/dramas/$dramaId/series?page=$cursor")
        return parseItemsPage(json)
    }

    suspend fun loadRecords(presets: List<JSONObject>): JSONObject =
        withContext(Dispatchers.IO) {
            // Comment pages are dropped before the account is refetched, then the fresh profile is
            // stored in the session.
            memoryCache.invalidate()
            fetchAccount().also { session.saveProfile(it) }
        }

    fun refreshHomeFeed() {
        homeFeed.invalidate()
    }

    suspend fun createSession(
        invite: String,
        username: String,
        password: String
    ): JSONObject = withContext(Dispatchers.IO) {
        // The login result is saved to the session before memoryCache is cleared, so nothing
        // cached under the previous identity survives the registration.
        val result = AccountPostCoroutine("register", this@ContentRepository, JSONObject().put("invite_code", invite)
            .put("identifier", username).put("password", password))().also { session.saveLogin(it, false) }
        memoryCache.invalidate()
        result
    }

    /** POST /api/v1/account/{action}: "login" goes without a token, every other action with the session's. */
    suspend fun postAuth(action: String, body: JSONObject): JSONObject =
        withContext(Dispatchers.IO) { AccountPostCoroutine(action, this@ContentRepository, body)() }

    suspend fun saveAccount(account: JSONObject, notify: Boolean, listener: AccountListener) {
        withContext(Dispatchers.IO) {
            // The profile is stored before the listener is told, so a listener that reads the
            // session sees the new account.
            session.saveProfile(account)
            if (notify) listener.onAccountChanged(account)
        }
    }

    suspend fun postAction(path: String, body: JSONObject = JSONObject()): JSONObject =
        withContext(Dispatchers.IO) {
            api.request("POST", resolvePath(path), body, session.guestToken)
        }

    fun readCachedAccount(): JSONObject? {
        // Reads the profile last stored in the "user-session" preferences. A missing key gives
        // null, and so does a stored value that is not valid JSON.
        val raw = context.getSharedPreferences("user-session", Context.MODE_PRIVATE)
            .getString("member_profile", null) ?: return null
        return runCatching { JSONObject(raw) }.getOrNull()
    }

    fun readCachedAvatars(): JSONObject? =
        accountStore.readCache()?.let(::resolveCatalogPaths)

    suspend fun updateProfile(body: JSONObject): JSONObject = withContext(Dispatchers.IO) {
        // Avatar URLs in the catalog that belong to the old or the new avatar id.
        fun avatarUrls(previous: Int?, account: JSONObject, catalog: JSONObject?): List<String> =
            ApiMappers.toJsonObjectList(catalog?.optJSONArray("items"))
                .filter {
                    // Catalog items with no numeric id read as 0 through optInt, so they match
                    // only when the account's avatar also reads as 0.
                    val id = it.optInt("id")
                    (previous != null && id == previous) || id == account.optInt("avatar")
                }
                .map { it.optString("url") }

        // The previous avatar id is read from the stored profile before the update overwrites it;
        // it is null when no profile is stored.
        val previous = readCachedAccount()?.optInt("avatar")
        val result = api.request("PUT", "/api/v1/account", body, session.guestToken)
        session.saveProfile(result)
        // Cached avatar images are touched only when the body set an avatar and the id actually
        // changed; otherwise the saved profile is returned at once.
        if (
            !body.has("avatar") ||
            !NullableIntHelper.INSTANCE.isDifferent(previous, result.optInt("avatar"))
        ) {
            return@withContext result
        }
        try {
            val cached = readCachedAvatars()
            val imageCache = ImageCache.obtain(context)
            // This covers both the old and the new id as listed in the cached catalog. The second
            // argument is true when the old id or the cached catalog is unknown.
            val oldUrls = avatarUrls(previous, result, cached)
            imageCache.invalidate(oldUrls, previous == null || cached == null)
            accountStore.invalidate()
            // The catalog store is cleared before refetching, so fetchAvatarCatalog loads a fresh
            // directory instead of the cached one.
            val updated = fetchAvatarCatalog()
            // Only URLs that differ from those already cleared are invalidated. For example, if
            // avatar 5's URL is unchanged between catalogs, newUrls is empty and no second
            // invalidation runs.
            val newUrls = avatarUrls(previous, result, updated)
                .filterNot { it in oldUrls }
            if (cached != null && newUrls.isNotEmpty()) {
                imageCache.invalidate(newUrls)
            }
        } catch (error: CancellationException) {
            throw error
        } catch (ignored: Exception) {
            // the profile is already saved; refreshing cached avatars is best effort
        }
        result
    }

    suspend fun logout(): Any = withContext(Dispatchers.IO) {
        // A failed server logout is ignored, and the local session is cleared in finally even on
        // cancellation, so logout always ends signed out locally.
        try {
            api.request("POST", "/api/v1/account/logout", JSONObject(), session.guestToken)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Unit
        } finally {
            session.clearSession()
        }
    }

    suspend fun submitRating(dramaId: String, body: JSONObject): JSONObject =
        withContext(Dispatchers.IO) {
            // The rating write clears memoryCache only when it succeeds, unlike the comment
            // writes, which clear it in finally.
            api.request("PUT", "/api/v1/dramas/$dramaId/rating",
                body, session.guestToken).also { memoryCache.invalidate() }
        }

    suspend fun fetchRating(dramaId: String): JSONObject =
        withContext(Dispatchers.IO) {
            api.request("GET", "/api/v1/dramas/$dramaId/rating",
                null, session.guestToken)
        }

    suspend fun fetchWallet(): JSONObject =
        withContext(Dispatchers.IO) {
            api.request("GET", "/api/v1/reward-wallet",
                null, session.guestToken)
        }

    suspend fun fetchAccount(): JSONObject =
        withContext(Dispatchers.IO) {
            api.request("GET", "/api/v1/account", null, session.guestToken)
        }

    suspend fun fetchVipPackages(): List<JSONObject> =
        ApiMappers.toJsonObjectList(requestJson("/api/v1/vip-packages").getJSONArray("items")).onEach { p ->
            MembershipNames.validateName(p.optString("level_code"), p.optString("level_name"))
        }

    suspend fun exchangeVip(packageId: String, coins: Long): JSONObject =
        withContext(Dispatchers.IO) {
            // The token is read once so the exchange is posted with the identity current when it
            // began.
            val token = session.guestToken
            // The store returns the pending exchange for this package and coin amount, or creates
            // one, and its request_id stays stored until cleared below.
            val body = coinExchangeStore.getOrCreateExchange(packageId, coins)
            val response = api.request("POST", "/api/v1/vip-exchanges", body, token)
            // getLong throws JSONException if coins or vip_expires_at is missing or not numeric.
            // In that case the pending exchange is not cleared and the owner sequence does not
            // advance.
            response.getLong("coins")
            response.getLong("vip_expires_at")
            coinExchangeStore.clearPending(body.getString("request_id"))
            OwnerSequence.INSTANCE.advance()
            response
        }

    suspend fun loadCoinExchanges() =
        withContext(Dispatchers.IO) {
            coinExchangeStore.getPending()
        }

    suspend fun fetchEntitlements(): MemberEntitlements =
        withContext(Dispatchers.IO) {
            val token = session.guestToken
            // The parsed snapshot is passed to claimOwner together with the token used for the
            // request, plus whether the member code is anything other than "ordinary".
            MemberEntitlements.Companion().parse(
                api.request("GET", "/api/v1/member-entitlements", null, token)
            ).also { snapshot ->
                OwnerSequence.INSTANCE.claimOwner(token, snapshot.code != "ordinary")
            }
        }

    suspend fun claimReward(taskId: String, periodKey: String): JSONObject =
        withContext(Dispatchers.IO) {
            api.request("POST", "/api/v1/tasks/claim",
                JSONObject().put("task_id", taskId).put("period_key", periodKey),
                session.guestToken)
        }

    suspend fun fetchMemberLevels(): JSONObject =
        withContext(Dispatchers.IO) {
            api.request("GET", "/api/v1/member-levels", null, session.guestToken)
        }

    suspend fun fetchGrantPage(page: Int): MemberGrantPage =
        withContext(Dispatchers.IO) {
            MemberGrantsCoroutine(page, this@ContentRepository)()
        }

    suspend fun fetchRewardPage(page: Int): JSONObject =
        withContext(Dispatchers.IO) {
            RewardHistoryCoroutine(page, this@ContentRepository)()
        }

    suspend fun performCheckIn(): JSONObject =
        withContext(Dispatchers.IO) {
            api.request("POST", "/api/v1/tasks/check-in", JSONObject(), session.guestToken)
        }

    suspend fun fetchAvatarCatalog(): JSONObject =
        resolveCatalogPaths(accountStore.loadDirectory { requestJson("/api/v1/avatars") })

    fun resolveCatalogPaths(catalog: JSONObject): JSONObject {
        catalog.put("default_url", api.mediaURL(catalog.optString("default_url")))
        ApiMappers.toJsonObjectList(catalog.optJSONArray("items")).forEach { item ->
            item.put("url", api.mediaURL(item.optString("url")))
        }
        return catalog
    }

    suspend fun fetchInbox(page: Int = 1): JSONObject =
        withContext(Dispatchers.IO) {
            try { api.request("GET",
                "/api/v1/announcement-inbox?page=$page", null, session.guestToken) }
            catch (error: BusinessException) {
                // Only a 404 business result falls back to the public announcement list, which is
                // requested without the session token; any other code is rethrown.
                if (error.resultCode != 404) throw error
                api.request("GET", "/api/v1/announcements?page=$page")
            }
        }

    suspend fun fetchAnnouncementReceipt(session: String): JSONObject =
        withContext(Dispatchers.IO) {
            // The parameter named session shadows the SessionManager field, which is why the token
            // is read through this@ContentRepository.
            api.request("GET", "/api/v1/announcement-status?session=$session",
                null, this@ContentRepository.session.guestToken)
        }

    suspend fun confirmAnnouncementReceipt(id: String, kind: String, session: String = ""): JSONObject =
        withContext(Dispatchers.IO) {
            api.request("PUT", "/api/v1/announcements/$id/receipt",
                JSONObject().put("kind", kind).put("session", session),
                this@ContentRepository.session.guestToken)
        }

    suspend fun fetchMessages(kind: String, page: Int): JSONObject =
        withContext(Dispatchers.IO) {
            api.request("GET", "/api/v1/messages?kind=$kind&page=$page",
                null, session.guestToken).apply {
                // Cover paths in each message are rewritten to full media URLs through
                // api.mediaURL before the reply is returned.
                ApiMappers.toJsonObjectList(optJSONArray("items")).forEach { item ->
                    item.put("cover_url", api.mediaURL(item.optString("cover_url")))
                }
            }
        }

    /** The caller's unread message counts by kind ("comment", "like"). */
    suspend fun fetchUnreadCounts(): JSONObject =
        withContext(Dispatchers.IO) {
            api.request("GET", "/api/v1/messages/unread", null, session.guestToken)
        }

    /** Marks the caller's messages of [kind] read. */
    suspend fun markMessagesRead(kind: String): JSONObject =
        withContext(Dispatchers.IO) {
            api.request("PUT", "/api/v1/messages/read", JSONObject().put("kind", kind), session.guestToken)
        }

    suspend fun fetchMyInteractions(kind: String, page: Int): JSONObject =
        withContext(Dispatchers.IO) {
            api.request("GET", "/api/v1/my-interactions?kind=$kind&page=$page",
                null, session.guestToken).apply {
                ApiMappers.toJsonObjectList(optJSONArray("items")).forEach { item ->
                    item.put("cover_url", api.mediaURL(item.optString("cover_url")))
                }
            }
        }

    suspend fun fetchTransactionPage(after: String): JSONObject =
        withContext(Dispatchers.IO) {
            api.request(
                "GET",
                "/api/v1/tasks?after=${Uri.encode(after)}",
                null,
                session.guestToken
            )
        }

    suspend fun checkPlaybackPrompt(): PlaybackPrompt =
        withContext(Dispatchers.IO) {
            PlaybackPrompt.Companion().parse(
                api.request("GET", "/api/v1/playback-prompt", null, session.guestToken)
            )
        }

    override suspend fun sendSignal(id: String, body: String, idempotencyKey: String): WatchSession =
        createWatchSession(id, body, idempotencyKey)

    override suspend fun watchHeartbeat(token: String, heartbeat: WatchHeartbeat): Long = sendHeartbeat(token, heartbeat)

    // RemoteApi: the comment list's calls over the interaction endpoints.
    override suspend fun comments(id: String, page: Int, sort: String, cursor: String, filter: String): JSONObject =
        fetchComments(id, page, sort, cursor, filter)
    override suspend fun getProfile(): JSONObject = fetchProfile()
    override suspend fun getRewardHistory(): JSONObject = fetchAvatarCatalog()
    override fun getSession(): JSONObject? = readCachedAccount()
    override suspend fun removeItem(id: String): JSONObject = removeComment(id)
    override suspend fun sendPayload(payload: JSONObject): JSONObject = submitComment(payload)
    override suspend fun updateSetting(key: String, enabled: Boolean): JSONObject = updateInteraction(key, enabled)

    // ShowApi: the danmaku send sheet's calls.
    override suspend fun fetchEpisodePage(showId: String, lineId: String, page: Long, pageCount: Long, index: Int): DanmakuPage =
        fetchEpisodes(showId, lineId, page, pageCount, index)
    override suspend fun fetchEpisodes(draft: DanmakuDraft): DanmakuReceipt = submitEpisodes(draft)
    override suspend fun fetchShowDetail(showId: String): DanmakuDraft? = loadSavedEpisodes(showId)
    override suspend fun danmakuSettings(dramaId: String, episodeId: String): DanmakuSettings {
        val json = requestJson("/api/v1/interactions/danmaku/settings?" + Uri.Builder()
            .appendQueryParameter("drama_id", dramaId)
            .appendQueryParameter("episode_id", episodeId)
            .build().encodedQuery)
        // A missing colors, sizes or presets array becomes an empty list; the range is empty, so
        // the !! is never reached.
        val colors = json.optJSONArray("colors")
        val sizes = json.optJSONArray("font_sizes")
        val presets = json.optJSONArray("presets")
        return DanmakuSettings(
            json.getBoolean("enabled"),
            json.getInt("max_characters").coerceIn(1, 100),
            json.optInt("cooldown_seconds", 30),
            (0 until (colors?.length() ?: 0)).map { colors!!.getString(it) },
            (0 until (sizes?.length() ?: 0)).map { sizes!!.getInt(it) },
            (0 until (presets?.length() ?: 0)).map { presets!!.getString(it) },
            if (getSession() == null) null else fetchEntitlements(),
        )
    }

    suspend fun sendHeartbeat(sessionId: String, heartbeat: WatchHeartbeat): Long =
        withContext(Dispatchers.IO) {
            val payload = heartbeat.toJson(sessionId)
            // In the international scope the heartbeat carries the edition, market and locale of
            // this scope.
            if (contentScope.isInternational) payload.put("scope", buildClientContext())
            val response = api.request("POST", "/api/v1/watch-heartbeats",
                payload, session.guestToken)
            // The server must echo the sequence number that was sent, otherwise
            // IllegalStateException is thrown. The returned next interval must be 250..5000 ms,
            // otherwise IllegalArgumentException is thrown.
            check(response.getLong("sequence") == heartbeat.sequence) { "Unexpected watch acknowledgement" }
            response.getLong("heartbeat_interval_ms").also {
                require(it in 250..5_000)
            }
        }

    fun buildClientContext(): JSONObject =
        JSONObject()
            .put("edition", contentScope.edition)
            .put("market", contentScope.market)
            .put("locale", contentScope.locale)

    suspend fun fetchFilters(channelId: String): BrowseFilters {
        // The international scope also asks for pd categories and names in the current UI
        // language.
        val suffix = if (contentScope.isInternational) {
            "&pd_categories=1&ui_language=${ApiMappers.languageCode(Strings.instance.currentLanguage())}"
        } else ""
        val payload = loadMetadataCached(
            "/api/v1/filters?channel_id=${Uri.encode(channelId)}$suffix"
        )
        return BrowseFilters(
            ApiMappers.toJsonObjectList(payload.optJSONArray("dimensions")).map {
                BrowseDimension(it.getString("key"), it.getString("name"))
            },
            ApiMappers.toJsonObjectList(payload.optJSONArray("tags")).map {
                BrowseTag(it.getString("id"), it.getString("name"), it.getString("dimension"))
            }
        )
    }

    suspend fun fetchBrowse(
        channelId: String,
        tags: Collection<String>,
        sort: String,
        keyword: String,
        page: Int,
        forceRefresh: Boolean = false
    ): ShowPage {
        val path = buildBrowseUrl(channelId, tags, sort, keyword, page)
        val token = withContext(Dispatchers.IO) { session.guestToken }
        val load: suspend () -> String = {
            withContext(Dispatchers.IO) { api.request("GET", path, null, token).toString() }
        }
        val text = if (page != 1) {
            load()
        } else {
            // Only page 1 is cached, keyed by token and full path so different identities never
            // share an entry. forceRefresh bypasses the stored value, and later pages always hit
            // the network.
            metadataCache.getOrLoad("$token:$path", forceRefresh) { ResultParseCoroutine(this, load, page, path)() }
        }
        val response = JSONObject(text)
        // Cursor chaining applies only to international browses with tags. A page-1 load starts a
        // new chain by clearing all stored cursors.
        if (contentScope.isInternational && tags.isNotEmpty()) {
            synchronized(cursorCache) {
                if (page == 1) cursorCache.clear()
                val cursor = response.optString("next")
                if (cursor.isNotEmpty()) {
                    // The "next" cursor is stored for the following page under the de-duplicated
                    // tags in first-seen order. For example, tags [a, b, a] on page 1 with next
                    // "x" store "a,b:2" = "x", which buildBrowseUrl looks up for page 2.
                    cursorCache["${tags.toSet().toList().joinToString(",")}:${page + 1}"] = cursor
                    // LinkedHashMap keeps insertion order, so removing the first key evicts the
                    // oldest cursor until at most 128 remain.
                    while (cursorCache.size > 128) {
                        cursorCache.remove(cursorCache.keys.first())
                    }
                }
            }
        }
        return parseItemsPage(response)
    }

    fun buildBrowseUrl(
        channelId: String,
        tags: Collection<String>,
        sort: String,
        keyword: String,
        page: Int
    ): String {
        if (contentScope.isInternational) {
            // International browsing supports neither a channel nor a keyword and allows at most
            // four tags; otherwise IllegalArgumentException is thrown.
            require(
                channelId.isEmpty() &&
                    keyword.isEmpty() &&
                    tags.size <= 4
            )
            val uniqueTags = tags.toSet().toList()
            val query = Uri.Builder()
                .appendQueryParameter("page", page.toString())
                .appendQueryParameter("page_size", "24")
                .appendQueryParameter("sort", sort)
            uniqueTags.forEach { query.appendQueryParameter("tag", it) }
            // Tagged pages after the first, with no explicit sort, need the cursor that the
            // previous page stored. Without it, for example when page 1 was never loaded or the
            // cursor was evicted, a BusinessException with code 409 is thrown.
            if (sort.isEmpty() && uniqueTags.isNotEmpty() && page > 1) {
                val cursor = synchronized(cursorCache) {
                    cursorCache["${uniqueTags.joinToString(",")}:$page"]
                } ?: throw BusinessException(409, 0L, "", "", 0, 0, 0, 0L, false)
                query.appendQueryParameter("after", cursor)
            }
            return resolvePath("/api/v1/browse?${query.build().encodedQuery}")
        }
        val query = Uri.Builder()
            .appendQueryParameter("channel_id", channelId)
            .appendQueryParameter(
                "sort",
                if (contentScope.isInternational) "" else sort
            )
            .appendQueryParameter("q", keyword)
            .appendQueryParameter("page", page.toString())
            .appendQueryParameter("page_size", "24")
        // Duplicate tags are sent once, in the order they first appear.
        tags.toSet().toList().forEach { query.appendQueryParameter("tag", it) }
        return resolvePath("/api/v1/browse?${query.build().encodedQuery}")
    }

    suspend fun fetchChannels(forceRefresh: Boolean = false): List<BrowseChannel> {
        // forceRefresh reads straight from the network and skips metadataCache, so the cached
        // entry keeps its older copy.
        val payload = if (forceRefresh) {
            requestJson("/api/v1/channels")
        } else {
            loadMetadataCached("/api/v1/channels")
        }
        val channels = parseChannels(payload)
        // Only the domestic scope saves a snapshot, which readCachedChannels later reads back.
        if (!contentScope.isInternational) {
            context.getSharedPreferences("public_channels", Context.MODE_PRIVATE)
                .edit().putString("snapshot", payload.toString()).apply()
        }
        return channels
    }

    fun readCachedChannels(): List<BrowseChannel> {
        if (contentScope.isInternational) return emptyList()
        // A missing snapshot defaults to "{}", which has no "items" array. That parse fails and,
        // like any other failure, yields an empty list.
        return runCatching {
            parseChannels(
                JSONObject(
                    context.getSharedPreferences("public_channels", Context.MODE_PRIVATE)
                        .getString("snapshot", "{}").orEmpty()
                )
            )
        }.getOrDefault(emptyList())
    }

    fun parseChannels(payload: JSONObject): List<BrowseChannel> {
        // Channels flagged enabled=false are dropped, and a channel without the flag counts as
        // enabled.
        val channels = ApiMappers.toJsonObjectList(payload.getJSONArray("items"))
            .filter { it.optBoolean("enabled", true) }
            .map {
                BrowseChannel(
                    it.getString("id"),
                    it.getString("name"),
                    it.optString("slug"), ""
                )
            }
        // A blank id or name, or a repeated id, rejects the whole list with
        // IllegalArgumentException.
        require(
            channels.none { it.channelId.isBlank() || it.channelName.isBlank() } &&
                channels.map { it.channelId }.toSet().size == channels.size
        )
        return channels
    }

    fun parseItemsPage(payload: JSONObject): ShowPage {
        val items = ApiMappers.toJsonObjectList(payload.optJSONArray("items")).map { Show.Companion.fromJson(it, null) }
        // Missing has_more reads as false and a missing total reads as 0.
        return ShowPage(items, payload.optBoolean("has_more"), payload.optInt("total"))
    }

    fun parseMarketPolicy(payload: JSONObject): ContentMarketChoices {
        val items = payload.getJSONArray("items")
        // The payload is rejected with IllegalArgumentException at any failed limit. It may list
        // at most 32 markets, each with up to three supported content languages. A market's
        // default language is either empty or one of its own.
        require(items.length() <= 32)
        val markets = ApiMappers.toJsonObjectList(items).map { item ->
            val languages = item.optJSONArray("content_languages")
            ContentMarket(
                item.getString("code"),
                item.getString("name_hant"),
                item.getString("name_en"),
                item.optString("default_content_language"),
                if (languages == null) {
                    emptyList()
                } else {
                    (0 until languages.length()).map { languages.getString(it) }
                }
            )
        }
        require(markets.all { market ->
            market.contentLanguages.size <= 3 &&
                market.contentLanguages.all { it in ContentScope.SUPPORTED_LOCALES } &&
                (market.defaultContentLanguage.isEmpty() ||
                    market.defaultContentLanguage in market.contentLanguages)
        })
        // Market codes must be unique, exactly two uppercase letters, and have displayable English
        // and Traditional Chinese names.
        require(
            markets.map { it.code }.toSet().size == markets.size &&
                markets.all {
                    Regex("[A-Z]{2}").matches(it.code) &&
                        isDisplayableName(it.nameEN) &&
                        isDisplayableName(it.nameHant)
                }
        )
        val defaultMarket = payload.getString("default_market")
        // an empty default market is allowed; otherwise it must be one of the listed markets
        require(defaultMarket.isEmpty() || markets.any { it.code == defaultMarket })
        val appClosed = payload.optBoolean("app_closed", false)
        val editions = NoticeConfigParser.parseConfig(payload.optJSONObject("editions"), appClosed)
        val regionStatus = payload.optJSONObject("region_status")
        // When no region status is present, access counts as allowed with an empty notice.
        return ContentMarketChoices(
            defaultMarket,
            markets,
            appClosed,
            editions,
            regionStatus?.optBoolean("allowed", false) ?: true,
            regionStatus?.optString("notice") ?: ""
        )
    }

    suspend fun fetchInternationalMarkets(force: Boolean = false): ContentMarketChoices {
        val cached = marketCache.getOrLoad("international-markets", force) {
            val payload = requestJson("/api/v1/international/markets")
            // Region access is checked only when the payload enables it. A server error turns into
            // a denied status carrying the server's notice instead of failing the load.
            if (payload.optBoolean("region_enabled")) {
                val status = try {
                    requestJson("/api/v1/region-access")
                } catch (error: ServerErrorException) {
                    JSONObject()
                        .put("allowed", false)
                        .put("code", "region_denied")
                        .put("notice", error.notice)
                }
                // A Retry result aborts the load with RegionAccessException, so no market payload
                // is returned for caching.
                if (ApiMappers.parseRegionPolicy(status) == ResultCode.Retry) {
                    throw RegionAccessException()
                }
                payload.put("region_status", status)
            }
            // The payload is validated before its text is handed back, so a payload that fails
            // validation throws here instead of being returned for caching.
            parseMarketPolicy(payload)
            payload.toString()
        }
        return parseMarketPolicy(JSONObject(cached))
    }

    suspend fun fetchBrowseItems(
        channelId: String,
        tags: Collection<String>,
        sort: String,
        keyword: String
    ): ShowPage? {
        // This reads caches only, with no network call: first the in-memory page-1 entry under the
        // same key fetchBrowse uses, then the disk copy. It returns null when neither has the
        // page.
        val path = buildBrowseUrl(channelId, tags, sort, keyword, 1)
        val token = withContext(Dispatchers.IO) { session.guestToken }
        return (metadataCache.get("$token:$path")
            ?.let(::JSONObject)
            ?: diskStore.readAsync(path))
            ?.let(::parseItemsPage)
    }

    fun readCachedPreview(page: Int, kind: String): JSONObject? =
        if (page == 1) homeFeed.readPreview(kind) else null

    suspend fun fetchHomeBoot(
        sessionId: String,
        scene: String,
        exclude: Set<String>
    ): List<Show> {
        if (contentScope.isInternational) return emptyList()
        val query = Uri.Builder()
            .appendQueryParameter("channel_id", sessionId)
            .appendQueryParameter("seed", scene)
        // At most 100 excluded ids are sent, taken in the set's iteration order.
        exclude.take(100).forEach { query.appendQueryParameter("exclude", it) }
        val path = "/api/v1/home-start?${query.build().encodedQuery}"
        return parseItemsPage(requestJson(path)).items
    }

    suspend fun fetchSearchPopularity(scene: String): JSONObject {
        // The international scope fails with IllegalStateException before any request is sent.
        check(!contentScope.isInternational) { "Search popularity is unavailable for this content scope" }
        return requestJson("/api/v1/search-popularity?scene=$scene").apply {
            ApiMappers.toJsonObjectList(optJSONArray("items")).forEach { item ->
                item.put("cover_url", api.mediaURL(item.optString("cover_url")))
            }
        }
    }

    suspend fun fetchRankingBoard(boardId: String, forceRefresh: Boolean = false): JSONObject {
        val json = JSONObject(
            shortTermCache.getOrLoad("board:$boardId", forceRefresh) {
                requestJson("/api/v1/rankings/$boardId").also { payload ->
                    ApiMappers.toJsonObjectList(payload.optJSONArray("items")).forEach { item ->
                        item.put("cover", api.mediaURL(item.optString("cover")))
                    }
                }.toString()
            }
        )
        return json
    }

    suspend fun fetchCatalog(forceRefresh: Boolean = false): JSONObject {
        val lang = ApiMappers.languageCode(Strings.instance.currentLanguage())
        // The key includes the UI language, so switching language never serves a catalog cached
        // for another language.
        val key = "catalog:$lang"
        val json = JSONObject(
            shortTermCache.getOrLoad(key, forceRefresh) {
                val path = "/api/v1/rankings" +
                    if (contentScope.isInternational) "?ui_language=$lang" else ""
                requestJson(path).toString()
            }
        )
        return json
    }

    fun readCachedBoard(boardId: String): JSONObject? =
        shortTermCache.get("board:$boardId", 300_000L)?.let(::JSONObject)

    fun readCachedCatalog(): JSONObject? {
        val key = "catalog:${ApiMappers.languageCode(Strings.instance.currentLanguage())}"
        return shortTermCache.get(key, 300_000L)?.let(::JSONObject)
    }

    suspend fun loadMetadataCached(path: String): JSONObject {
        val key = "metadata:$path"
        return JSONObject(
            metadataCache.getOrLoad(key) {
                requestJson(path).toString()
            }
        )
    }

    suspend fun fetchBrowseWithFilters(
        page: Int,
        channelId: String,
        sort: String,
        selectedTagsByDimension: Map<String, Any>,
        legacyTags: Set<String>,
        tagDimensions: Map<String, Any>,
        tagOrderMap: Map<String, Any>
    ): ShowPage {
        // The international scope drops the channel and dimension selections and keeps only the
        // legacy tags and ordering. It widens the page by replacing "page_size=6" with 24; if the
        // built path has no such text, nothing changes.
        val path = if (contentScope.isInternational) {
            HomeUrlBuilder.buildHomePath(
                page,
                "",
                sort,
                emptyMap<String, Any>(),
                legacyTags,
                emptyMap<String, Any>(),
                tagOrderMap
            ).replace("page_size=6", "page_size=24")
        } else {
            HomeUrlBuilder.buildHomePath(
                page,
                channelId,
                sort,
                selectedTagsByDimension,
                legacyTags,
                tagDimensions,
                tagOrderMap
            )
        }
        val json = requestJson(path)
        return parseItemsPage(json)
    }

    suspend fun requestJson(path: String): JSONObject =
        withContext(Dispatchers.IO) {
            // Every GET made through here is rewritten for the content scope by resolvePath and
            // sent with the current guest token.
            api.request("GET", resolvePath(path), null, session.guestToken)
        }

    fun resolvePath(path: String): String =
        contentScope.scopePath(path)

    fun getHomeFeedTimestamp(): Long = homeFeed.getStateVersion()

    suspend fun fetchRegistrationPolicy(): JSONObject = requestJson("/api/v1/registration-policy")

    private suspend fun fetchInteractions(ids: List<String>): JSONObject {
        // Between 1 and 50 ids are sent as one comma-joined value, which is percent-encoded as a
        // whole.
        require(ids.size in 1..50)
        return withContext(Dispatchers.IO) {
            api.request(
                "GET", "/api/v1/interaction-actions?ids=${
                    Uri.encode(
                        ids.joinToString(
                            ","
                        )
                    )
                }", credentials = session.guestToken
            )
        }
    }

    private suspend fun createWatchSession(
        requestId: String,
        dramaId: String,
        episodeId: String,
    ): WatchSession {
        val hex = Regex("[a-f0-9]{32}")
        // The request, drama and episode ids must all be 32 lowercase hex characters before
        // anything is sent.
        require(listOf(requestId, dramaId, episodeId).all(hex::matches))
        val body = JSONObject().apply {
            if (contentScope.isInternational) put("scope", buildClientContext())
            put("request_id", requestId)
            put("drama_id", dramaId)
            put("episode_id", episodeId)
        }
        val response = withContext(Dispatchers.IO) {
            api.request("POST", "/api/v1/watch-sessions", body, session.guestToken)
        }
        val id = response.getString("session_id")
        // The server's session id must pass the same hex check, and its heartbeat interval must be
        // 250..5000 ms, before a WatchSession is built.
        require(hex.matches(id))
        val interval = response.getLong("heartbeat_interval_ms")
        require(interval in 250..5000)
        return WatchSession(id, interval)
    }

    private class SortByExpiry : Comparator<Episode> {
        override fun compare(first: Episode, second: Episode): Int = compareValues(first.number, second.number)
    }

    companion object {
        // Non-blank, at most 80 code points and free of control characters.
        @JvmStatic
        fun isDisplayableName(value: String): Boolean {
            // Length is counted in code points, so 80 emoji made of surrogate pairs (160 chars)
            // still pass. Any character below space, or DEL, rejects the name.
            if (value.isBlank() || value.codePointCount(0, value.length) > 80) return false
            return value.none { it < ' ' || it == '\u007f' }
        }
    }
}
