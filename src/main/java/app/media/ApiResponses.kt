/*
 * Turns server JSON into media-app model objects and builds the JSON bodies for stream and
 * feedback requests. It also checks and rewrites stream responses, and pulls retry hints out of
 * exception chains. Title detail, home page and title page parsing all run each title object
 * through parseTitleCard. Feedback page, detail and reply parsing share parseFeedbackItem and
 * parseFeedbackMessage. normalizeStreamResponse changes the object it is given: it rewrites
 * expires_at first and only then copies that value into each variant it rebuilds. The only shared
 * state is the set of immutable regex constants at the top.
 */
package app.media

import android.net.Uri
import app.attest.BusinessException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Used with matchEntire, so the whole string must be this path followed by exactly 64 lowercase
 * hex characters; group 1 is the hash.
 */
private val SLIDE_SHA_REGEX = Regex("""/media/anime-slides/([0-9a-f]{64})""")

/**
 * Used with matches, so an id must be exactly 32 lowercase hex characters; title, episode and
 * request ids are all checked against it.
 */
private val HEX_ID_REGEX = Regex("[a-f0-9]{32}")
/**
 * Line ids are 1 to 100 characters drawn from letters, digits, underscore, dot and hyphen.
 */
private val TOKEN_REGEX = Regex("[A-Za-z0-9_.-]{1,100}")
/**
 * Pairs with blank values are dropped and the rest are encoded by Uri.Builder. If nothing remains,
 * encodedQuery is null and the url comes back unchanged, so ("page", "") alone adds no "?".
 */
private fun appendQueryParams(url: String, vararg values: Pair<String, String>): String {
    val query = Uri.Builder().apply {
        values.filter { !it.second.isBlank() }
            .forEach { appendQueryParameter(it.first, it.second) }
    }.build().encodedQuery
    return if (query == null) url else "$url?$query"
}

/**
 * Throws IllegalArgumentException unless the id matches HEX_ID_REGEX, and otherwise returns it
 * unchanged.
 */
private fun requireHexId(id: String): String {
    require(HEX_ID_REGEX.matches(id))
    return id
}

/**
 * Accepts 1 through 1000, so 12 gives "12" while 0 or 1001 throws IllegalArgumentException.
 */
private fun formatEpisodeNumber(number: Int): String {
    require(number in 1..1000)
    return number.toString()
}

/**
 * A null array gives an empty list. Non-string and blank entries are skipped, but kept entries are
 * not trimmed, so callers trim them where needed.
 */
private fun parseStringList(array: JSONArray?): List<String> {
    return buildList {
        for (index in 0 until (array?.length() ?: 0)) {
            (array?.opt(index) as? String)?.takeIf { it.isNotBlank() }?.let { add(it) }
        }
    }
}

/**
 * Any Number element is truncated by toInt, so 3.7 becomes 3. A string such as "3" is not a Number
 * and is skipped.
 */
private fun parseIntArray(array: JSONArray?): List<Int> {
    return buildList {
        for (index in 0 until (array?.length() ?: 0)) {
            (array?.opt(index) as? Number)?.toInt()?.let { add(it) }
        }
    }
}

/**
 * Rows with a missing or non-positive id (optInt gives 0) or a blank name are dropped. With
 * topLevelOnly, only rows whose parent_id is 0 or missing are kept. The id string fills both the
 * first and third fields, and the parent id is empty when it is not positive. distinctBy keeps the
 * first row for each channel id.
 */
private fun parseCategories(response: JSONObject, topLevelOnly: Boolean): List<BrowseChannel> {
    return ApiMappers.toJsonObjectList(response.optJSONArray("categories"))
        .mapNotNull { row ->
            val id = row.optInt("id")
            val name = row.optString("name").trim()
            if (id <= 0 || name.isEmpty()) return@mapNotNull null
            if (topLevelOnly && row.optInt("parent_id") != 0) return@mapNotNull null
            BrowseChannel(
                id.toString(),
                name,
                id.toString(),
                row.optInt("parent_id").takeIf { it > 0 }?.toString().orEmpty()
            )
        }
        .distinctBy { it.channelId }
}

/**
 * Only an Int or Long value in 1..100 is accepted; anything else gives 30. So 50 gives 50, 0 gives
 * 30, and 50.0 (a Double) or "50" also gives 30.
 */
private fun parseEpisodeGroupSize(response: JSONObject): Int {
    val value = when (val raw = response.opt("episode_group_size")) {
        is Int -> raw.toLong()
        is Long -> raw
        else -> return 30
    }
    return value.takeIf { it in 1..100 }?.toInt() ?: 30
}

/**
 * Because matchEntire is used, a full URL with a scheme and host does not match; only the bare
 * path does. Any mismatch returns null.
 */
private fun extractSlideSha(path: String): String? {
    return SLIDE_SHA_REGEX.matchEntire(path)?.groupValues?.get(1)
}

/**
 * The round-trip check throws IllegalArgumentException unless sha is exactly 64 lowercase hex
 * characters.
 */
internal fun buildSlidePath(sha: String): String {
    return "/media/anime-slides/$sha".also { require(extractSlideSha(it) == sha) }
}
    /**
     * A missing id or title makes getString throw JSONException, and the id must also pass
     * requireHexId. An empty cover falls back to cover_url. mediaURL is called even when the value
     * is empty, so it can receive "". The root category falls back to category_id when it is not
     * positive, and slide_id becomes null unless it is positive.
     */
    internal fun parseTitleCard(response: JSONObject, mediaURL: (String) -> String): AnimeCard {
        return AnimeCard(
            requireHexId(response.getString("id")),
            response.getString("title"),
            mediaURL(response.optString("cover").ifEmpty { response.optString("cover_url") }),
            mediaURL(response.optString("banner")),
            response.optInt("category_id"),
            parseStringList(response.optJSONArray("genres")),
            response.optString("area"),
            response.optInt("year"),
            response.optString("remarks"),
            response.optBoolean("finished"),
            response.optInt("episode_count"),
            parseIntArray(response.optJSONArray("update_days")),
            response.optString("update_time"),
            response.optBoolean("update_after"),
            response.optDouble("score", 0.0),
            response.optLong("score_votes"),
            response.optString("category"),
            response.optString("summary"),
            response.optBoolean("favorite"),
            response.optInt("root_category_id").takeIf { it > 0 } ?: response.optInt("category_id"),
            response.optLong("slide_id").takeIf { it > 0L },
            // The slide hash is only kept when the banner belongs to a slide.
            extractSlideSha(response.optString("banner")).takeIf { response.optLong("slide_id") > 0L }
        )
    }

    /**
     * Builds the card from the same object and adds episodes, progress and extra metadata. Each
     * episode needs a hex id and a number, since getInt throws when number is missing. Missing
     * progress yields an empty episode id and zero times, and negative times are clamped to 0.
     * review_count defaults to -1 so that an absent value becomes null rather than 0.
     */
    internal fun parseTitleDetail(
        response: JSONObject,
        mediaURL: (String) -> String
    ): AnimeTitle {
        val progressObject = response.optJSONObject("progress")
        return AnimeTitle(
            parseTitleCard(response, mediaURL),
            response.optString("summary"),
            ApiMappers.toJsonObjectList(response.optJSONArray("episodes")).map { episode ->
                AnimeEpisode(
                    requireHexId(episode.getString("id")),
                    episode.getInt("number"),
                    episode.optString("title"),
                    ApiMappers.toJsonObjectList(episode.optJSONArray("lines")).mapNotNull { line ->
                        val id = line.optString("id")
                        // An invalid id drops the line; an empty id fails the 1..100 length. A
                        // blank name falls back to the id, and duplicate ids keep the first line.
                        if (!TOKEN_REGEX.matches(id)) null
                        else AnimeLine(id, line.optString("name").ifBlank { id })
                    }.distinctBy { it.id }
                )
            },
            response.optBoolean("favorite"),
            WatchProgress(
                episodeId = progressObject?.optString("episode_id").orEmpty(),
                positionMs = progressObject?.optLong("position_ms")?.coerceAtLeast(0) ?: 0,
                updatedAtMs = progressObject?.optLong("updated_at_ms")?.coerceAtLeast(0) ?: 0
            ),
            parseEpisodeGroupSize(response),
            response.optLong("favorite_count", 0).coerceAtLeast(0),
            response.optLong("comment_count", 0).coerceAtLeast(0),
            response.optString("alias").trim(),
            response.optString("language").trim(),
            response.optString("director").trim(),
            response.optString("actors").trim(),
            parseStringList(response.optJSONArray("tags")).map { it.trim() }.filter { it.isNotEmpty() }.distinct(),
            response.optInt("total_episodes", 0).coerceAtLeast(0),
            response.optLong("review_count", -1).takeIf { it >= 0 }
        )
    }

    /**
     * The check ignores case and surrounding spaces, so " Open " counts as open while an empty or
     * unknown status does not.
     */
    private fun isOpenStatus(status: String): Boolean {
        return when (status.trim().lowercase()) {
            "pending", "open", "in_progress", "processing", "follow_up" -> true
            else -> false
        }
    }

    /**
     * Returns null when the trimmed id is blank. content, title_name and reply fall back to
     * message, title and reason when empty. Counts and timestamps are clamped to zero or more.
     */
    internal fun parseFeedbackItem(row: JSONObject): AnimeFeedbackRecord? {
        val id = row.optString("id").trim()
        if (id.isEmpty()) return null
        val content = row.optString("content").trim().ifEmpty { row.optString("message").trim() }
        val titleName = row.optString("title_name").trim().ifEmpty { row.optString("title").trim() }
        val reply = row.optString("reply").trim().ifEmpty { row.optString("reason").trim() }
        val status = row.optString("status").trim()
        return AnimeFeedbackRecord(
            id,
            row.optString("kind").trim(),
            content,
            row.optString("title_id").trim(),
            titleName,
            row.optString("episode_id").trim(),
            row.optString("episode_title").trim(),
            row.optString("line_id").trim(),
            status,
            reply,
            row.optLong("created_at", 0).coerceAtLeast(0),
            row.optLong("updated_at", 0).coerceAtLeast(0),
            row.optLong("handled_at", 0).coerceAtLeast(0),
            row.optInt("unread_count", 0).coerceAtLeast(0),
            row.optString("last_message").trim(),
            row.optString("last_sender").trim(),
            row.optLong("last_message_at", 0).coerceAtLeast(0),
            row.optInt("message_count", 0).coerceAtLeast(0),
            if (row.has("can_reply") && !row.isNull("can_reply")) {
                // An explicit, non-null can_reply wins. org.json optBoolean also accepts the
                // strings "true" and "false", and any other value gives false.
                row.optBoolean("can_reply", false)
            } else {
                // When can_reply is absent or JSON null, replying is allowed only for the open
                // statuses listed in isOpenStatus.
                isOpenStatus(status)
            }
        )
    }

    /**
     * Returns null when the id or body is blank. The sender role becomes "official" only for that
     * exact word after lowercasing; empty or any other role becomes "user".
     */
    private fun parseFeedbackMessage(row: JSONObject): AnimeFeedbackMessage? {
        val id = row.optString("id").trim()
        val body = row.optString("body").trim()
        if (id.isEmpty() || body.isEmpty()) return null
        val senderRole = row.optString("sender_role").trim().lowercase()
        return AnimeFeedbackMessage(
            id,
            row.optString("feedback_id").trim(),
            if (senderRole == "official") "official" else "user",
            body,
            row.optLong("created_at", 0).coerceAtLeast(0)
        )
    }

    /**
     * Items that fail parseFeedbackItem are dropped before counting, so a missing total falls back
     * to the number of items kept. page is at least 1.
     */
    internal fun parseFeedbackPage(response: JSONObject): AnimeFeedbackPage {
        val items = ApiMappers.toJsonObjectList(response.optJSONArray("items")).mapNotNull(::parseFeedbackItem)
        return AnimeFeedbackPage(
            items,
            response.optInt("total", items.size).coerceAtLeast(0),
            response.optInt("page", 1).coerceAtLeast(1),
            response.optBoolean("has_more", false),
            response.optInt("unread_total", 0).coerceAtLeast(0)
        )
    }

    /**
     * error throws IllegalStateException both when item is absent and when it fails to parse. A
     * bad message, by contrast, is simply dropped.
     */
    internal fun parseFeedbackDetail(response: JSONObject): AnimeFeedbackDetail {
        val item = parseFeedbackItem(response.optJSONObject("item") ?: error("Missing feedback item"))
            ?: error("Invalid feedback item")
        val messages = ApiMappers.toJsonObjectList(response.optJSONArray("messages")).mapNotNull(::parseFeedbackMessage)
        return AnimeFeedbackDetail(
            item,
            messages,
            response.optInt("unread_total", 0).coerceAtLeast(0)
        )
    }

    /**
     * Both objects must be present before either is parsed. Any missing or invalid part throws
     * IllegalStateException with its own message.
     */
    internal fun parseFeedbackReplyResult(response: JSONObject): FeedbackReplyResult {
        val itemObject = response.optJSONObject("item") ?: error("Missing feedback reply item")
        val messageObject = response.optJSONObject("message") ?: error("Missing feedback reply message")
        val item = parseFeedbackItem(itemObject) ?: error("Invalid feedback reply item")
        val message = parseFeedbackMessage(messageObject) ?: error("Invalid feedback reply message")
        return FeedbackReplyResult(item, message)
    }

    /**
     * When remaining is present, it is used after clamping; a JSON null there gives 0. Otherwise
     * it is derived: limit 10 and used 3 give 7, and used 12 gives 0.
     */
    internal fun parseDailyQuota(response: JSONObject): AnimeDownloadQuota {
        val dailyLimit = response.optInt("daily_limit", 0).coerceAtLeast(0)
        val usedToday = response.optInt("used_today", 0).coerceAtLeast(0)
        return AnimeDownloadQuota(
            dailyLimit,
            usedToday,
            if (response.has("remaining")) response.optInt("remaining", 0).coerceAtLeast(0) else (dailyLimit - usedToday).coerceAtLeast(0),
            response.optString("day").trim(),
            response.optLong("reset_at", 0).coerceAtLeast(0),
            response.optBoolean("vip_active", false)
        )
    }

    /**
     * linkedMapOf keeps the server's key order. Blank keys and values that are not objects are
     * skipped. Each list is trimmed and deduplicated, and years are kept only when positive.
     */
    internal fun parseCatalogFilters(response: JSONObject): AnimeFilters {
        val byCategory = linkedMapOf<String, AnimeCategoryFilterOptions>()
        val categoryObject = response.optJSONObject("by_category")
        if (categoryObject != null) {
            for (key in categoryObject.keys()) {
                val categoryId = key.trim()
                if (categoryId.isEmpty()) continue
                val row = categoryObject.optJSONObject(categoryId) ?: continue
                byCategory[categoryId] = AnimeCategoryFilterOptions(
                    parseStringList(row.optJSONArray("genres")).map { it.trim() }.filter { it.isNotEmpty() }.distinct(),
                    parseStringList(row.optJSONArray("areas")).map { it.trim() }.filter { it.isNotEmpty() }.distinct(),
                    parseIntArray(row.optJSONArray("years")).filter { it > 0 }.distinct()
                )
            }
        }
        // The global category list is parsed with topLevelOnly false, so child categories are
        // included here, unlike on the home page.
        return AnimeFilters(
            parseStringList(response.optJSONArray("genres")).map { it.trim() }.filter { it.isNotEmpty() }.distinct(),
            parseStringList(response.optJSONArray("areas")).map { it.trim() }.filter { it.isNotEmpty() }.distinct(),
            parseIntArray(response.optJSONArray("years")).filter { it > 0 }.distinct(),
            parseCategories(response, false),
            response.optBoolean("customized", false),
            byCategory
        )
    }

    /**
     * Hero and section items go through parseTitleCard, and categories are top-level only. manual
     * hero mode is set only for the exact value "manual". With a non-empty category, the page must
     * hold at most one section and its key must equal the category, or require throws. Zero
     * sections still passes.
     */
    internal fun parseHomePage(
        response: JSONObject,
        category: String = "",
        mediaURL: (String) -> String = { it }
    ): AnimeHome {
        return AnimeHome(
            ApiMappers.toJsonObjectList(response.optJSONArray("hero")).map { parseTitleCard(it, mediaURL) },
            ApiMappers.toJsonObjectList(response.optJSONArray("sections")).map { row ->
                AnimeSection(
                    row.getString("key"),
                    row.getString("title"),
                    ApiMappers.toJsonObjectList(row.optJSONArray("items")).map { parseTitleCard(it, mediaURL) }
                )
            },
            parseCategories(response, true),
            response.optString("hero_mode") == "manual"
        ).also { home ->
            require(
                category.isEmpty() ||
                    home.sections().size <= 1 && home.sections().all { it.key == category }
            )
        }
    }

    /**
     * has_more is false when absent.
     */
    internal fun parseTitlePage(response: JSONObject, mediaURL: (String) -> String): AnimePage {
        return AnimePage(
            ApiMappers.toJsonObjectList(response.optJSONArray("items"))
                .map { parseTitleCard(it, mediaURL) },
            response.optBoolean("has_more")
        )
    }

    /**
     * A null object returns the fallback unchanged; otherwise each field falls back on its own.
     */
    internal fun parseRetryPolicy(
        value: JSONObject?,
        fallback: RetryLimits = RetryLimits.default
    ): RetryLimits {
        // Only JSON numbers count, so strings are rejected. The value must be integral: 3.0 passes
        // but 3.5 fails because its long and double forms differ. It must also fit in an Int and
        // lie in range, so max_retries 25 or cooldown_seconds 4 uses the fallback.
        fun JSONObject.optNumberInRange(name: String, range: IntRange): Int? =
            if (!has(name) || isNull(name)) null
            else (opt(name) as? Number)?.let { number -> number.toLong().takeIf { number.toDouble() == it.toDouble() } }
                ?.takeIf { it >= Int.MIN_VALUE && it <= Int.MAX_VALUE }?.toInt()?.takeIf { it in range }

        if (value == null) return fallback
        return RetryLimits(
            maxRetries = value.optNumberInRange("max_retries", 1..20) ?: fallback.maxRetries,
            cooldownSeconds = value.optNumberInRange("cooldown_seconds", 5..3600)
                ?: fallback.cooldownSeconds
        )
    }

    /**
     * Validates the top-level playable and moves the expiry onto the local clock. It then rebuilds
     * variants, if present, into numbered entries and returns the same object it was given. Every
     * rejection throws PlaybackVerificationException.
     */
    internal fun normalizeStreamResponse(
        response: JSONObject,
        nowMillis: Long = System.currentTimeMillis()
    ): JSONObject {
        validateMediaUrl(response)
        // expires_at must be an ISO date-time with an offset; a missing or unparsable value
        // throws.
        val expiresAt = runCatching {
            OffsetDateTime.parse(response.getString("expires_at")).toInstant().toEpochMilli()
        }.getOrNull() ?: throw PlaybackVerificationException()
        // fetched_at is optional and a blank value counts as absent, but a non-blank value that
        // fails to parse throws.
        val fetchedAt = if (response.has("fetched_at") && !response.isNull("fetched_at")) {
            response.optString("fetched_at")
                .takeIf { it.isNotBlank() }
                ?.let {
                    runCatching { OffsetDateTime.parse(it).toInstant().toEpochMilli() }.getOrNull()
                        ?: throw PlaybackVerificationException()
                }
        } else null
        // With a server fetch time, the expiry is moved onto the local clock.
        if (fetchedAt != null && fetchedAt >= 946684800000L) {
            // For example, fetched at 10:00:00 and expiring at 10:05:00 gives a ttl of 300000 ms,
            // so expires_at becomes now plus 300000 in UTC. If fetched_at is absent or below the
            // fixed threshold, the raw expiry is instead compared with now and must lie in the
            // future.
            val ttl = expiresAt - fetchedAt
            if (ttl <= 0L) throw PlaybackVerificationException()
            response.put("expires_at", Instant.ofEpochMilli(nowMillis + ttl).atOffset(ZoneOffset.UTC).toString())
        } else if (expiresAt <= nowMillis) throw PlaybackVerificationException()
        // Every variant that carries media_transport must classify the same as the top-level
        // response.
        val classification = MediaClassification.fromJson(response)
        // A response with no variants key returns here, after validation and without stamping.
        if (!response.has("variants")) return response

        // A variants value that is null or not an array throws, as does a list of more than 64
        // rows.
        val rows = response.optJSONArray("variants") ?: throw PlaybackVerificationException()
        if (rows.length() > 64) throw PlaybackVerificationException()
        val variants = JSONArray()
        var selected = 0
        // Holds dedupe keys: the url for unlocked rows, and a "vip:" key built from title, desc
        // and vcodec for locked rows. A repeat is skipped and the first row kept.
        val previous = mutableSetOf<String>()
        for (index in 0 until rows.length()) {
            val row = rows.optJSONObject(index) ?: throw PlaybackVerificationException()
            val locked = row.optBoolean("vip_required", false)
            // && binds tighter than ||, so a nested variants key alone throws. A row without
            // media_transport skips the classification check.
            if (row.has("variants") || row.has("media_transport") &&
                MediaClassification.fromJson(row) != classification) {
                throw PlaybackVerificationException()
            }
            val title = row.optString("title").trim()
            val desc = row.optString("desc").trim()
            val vcodec = row.optString("vcodec").trim()
            // title, desc and vcodec are each capped at 160 characters and may contain no control
            // characters.
            if (listOf(title, desc, vcodec).any { it.length > 160 || it.any(Char::isISOControl) }) {
                throw PlaybackVerificationException()
            }
            val url: String
            val mediaType: String
            // A locked row must carry no url, no backup or audio url, and no offline flag, and
            // only mp4 or hls and clear encryption may be declared. Its media type falls back to
            // the top-level one.
            if (locked) {
                if (row.optString("url").isNotEmpty()) throw PlaybackVerificationException()
                if (row.optString("media_type") !in setOf("", "mp4", "hls") ||
                    row.optString("encryption") !in setOf("", "none", "clear") ||
                    row.has("backup_url") || row.has("audio_url") || row.optBoolean("offline")) {
                    throw PlaybackVerificationException()
                }
                val dedupeKey = "vip:$title|$desc|$vcodec"
                if (!previous.add(dedupeKey)) continue
                url = ""
                mediaType = row.optString("media_type").ifBlank { response.optString("media_type") }
            } else {
                // Unlocked rows pass the same URL checks as the top level before getString reads
                // them.
                validateMediaUrl(row)
                url = row.getString("url")
                if (!previous.add(url)) continue
                mediaType = row.getString("media_type")
            }
            // quality is the 1-based position among kept variants, so skipped duplicates leave no
            // gaps: rows A, A, B give qualities 1 and 2.
            val ordinal = variants.length() + 1
            // expires_at is read after the rewrite above, so every variant shares the local-clock
            // expiry.
            val variant = JSONObject()
                .put("quality", ordinal)
                .put("title", title)
                .put("desc", desc)
                .put("vcodec", vcodec)
                .put("url", url)
                .put("media_type", mediaType)
                .put("media_transport", classification.transport)
                .put("expires_at", response.getString("expires_at"))
            if (locked) variant.put("vip_required", true)
            variants.put(variant)
            // Because unlocked rows are deduplicated by url, at most one variant can match the
            // top-level url and media type.
            if (!locked && url == response.optString("url") && variant.optString("media_type") == response.optString("media_type")) {
                selected = ordinal
            }
        }
        // A non-empty list needs a matched variant. An empty list only arises from an empty
        // variants array, which leaves quality 0.
        if (variants.length() > 0 && selected == 0) throw PlaybackVerificationException()
        response.put("variants", variants).put("quality", selected)
        MediaClassification.stamp(response)
        return response
    }

    /**
     * The url must be at most 32 KiB in UTF-8, parse with OkHttp, use https, and have no user info
     * or fragment. media_type must be mp4 or hls, encryption empty, none or clear, with no backup
     * or audio url and no offline flag.
     */
    private fun validateMediaUrl(playable: JSONObject) {
        val raw = playable.optString("url")
        val url = raw.toHttpUrlOrNull()
        if (raw.toByteArray().size > 32 * 1024 || url == null || !url.isHttps ||
            url.username.isNotEmpty() || url.password.isNotEmpty() || url.fragment != null ||
            playable.optString("media_type") !in setOf("mp4", "hls") ||
            playable.optString("encryption") !in setOf("", "none", "clear") ||
            playable.has("backup_url") || playable.has("audio_url") || playable.optBoolean("offline")) {
            throw PlaybackVerificationException()
        }
    }

    /**
     * Requests either an offline download or locked variants, never both. line_id is left out only
     * when null, and failed_url is sent only with force and when it is non-blank.
     */
    internal fun buildStreamRequest(
        lineId: String?,
        offline: Boolean,
        force: Boolean,
        failedUrl: String
    ): JSONObject {
        return JSONObject().apply {
            if (offline) put("offline_download", true) else put("include_locked_variants", true)
            lineId?.let { put("line_id", it) }
            if (force) {
                put("force_refresh", true)
                failedUrl.trim().takeIf { it.isNotEmpty() }?.let { put("failed_url", it) }
            }
        }
    }

    /**
     * Checks run in order: request id, then kind, then message. Ids nest: an episode is considered
     * only when a title is given, and a line only when an episode is given. So with an empty
     * title, a non-empty episode id is neither validated nor sent.
     */
    internal fun buildFeedbackBody(
        requestId: String,
        kind: String,
        message: String,
        titleId: String,
        episodeId: String,
        lineId: String,
        clientInfo: FeedbackClientInfo?
    ): JSONObject {
        val text = message.trim()
        require(HEX_ID_REGEX.matches(requestId)) { "Invalid feedback request id" }
        require(kind in setOf("playback", "suggestion", "report", "bug", "other", "request")) { "Invalid feedback kind" }
        // The trimmed message must be 1 to 1000 UTF-16 units and contain no NUL character.
        require(text.isNotEmpty() && text.length <= 1000 && !text.contains('\u0000')) { "Invalid feedback message" }
        val title = titleId.trim(); val episode = episodeId.trim(); val line = lineId.trim()
        return JSONObject().apply {
            put("request_id", requestId); put("kind", kind); put("message", text)
            if (title.isNotEmpty()) {
                require(HEX_ID_REGEX.matches(title))
                put("title_id", title)
                if (episode.isNotEmpty()) {
                    require(HEX_ID_REGEX.matches(episode))
                    put("episode_id", episode)
                    if (line.isNotEmpty()) {
                        require(TOKEN_REGEX.matches(line))
                        put("line_id", line)
                    }
                }
            }
            clientInfo?.let { put("client_info", it.toJson()) }
        }
    }

    /**
     * Follows the same request id and text rules as buildFeedbackBody, with a separate error
     * message.
     */
    internal fun buildFeedbackReply(requestId: String, body: String): JSONObject {
        val text = body.trim()
        require(HEX_ID_REGEX.matches(requestId)) { "Invalid feedback reply request id" }
        require(text.isNotEmpty() && text.length <= 1000 && !text.contains('\u0000')) { "Invalid feedback reply body" }
        return JSONObject().put("request_id", requestId).put("body", text)
    }

/**
 * Only a BusinessException with result code 400, and only when clientInfo was given, leads to one
 * retry with the same request id and no client info. A failure on that retry propagates. The
 * returned id is trimmed and is empty when absent.
 */
internal suspend fun sendFeedbackAndGetId(
    requestId: String,
    kind: String,
    message: String,
    titleId: String,
    episodeId: String,
    lineId: String,
    clientInfo: FeedbackClientInfo?,
    send: suspend (JSONObject) -> JSONObject
): String {
    val body = buildFeedbackBody(requestId, kind, message, titleId, episodeId, lineId, clientInfo)
    // A 400 response is retried once without the client info.
    val response = try { send(body) } catch (error: BusinessException) {
        if (clientInfo == null || error.resultCode != 400) throw error
        send(buildFeedbackBody(requestId, kind, message, titleId, episodeId, lineId, null))
    }
    return response.optString("id").trim()
}

/**
 * Walks the receiver and its causes, at most 8 throwables, and returns the first that yields retry
 * feedback. For a BusinessException, retryCount supplies the cooldown (0..3600), status the max
 * retries (0..20), detailCode the detail retry count, and delayMillis the next retry time compared
 * against nowSeconds.
 */
internal fun Throwable?.toRetryInfo(nowSeconds: Long = System.currentTimeMillis() / 1000): PlaybackRetryServerFeedback? {
    if (this == null) return null
    // A cause that is the throwable itself ends the chain, and take(8) bounds longer or cyclic
    // chains.
    fun Throwable.unwrapCause(): Throwable? = cause?.takeUnless { it === this }
    return generateSequence(this) { it.unwrapCause() }
        .take(8)
        .firstNotNullOfOrNull { failure ->
            val business = failure as? BusinessException
            if (business != null) {
                val cooldownError = business.code == "playback_retry_cooldown"
                val cooldownSeconds = business.retryCount.coerceIn(0, 3600)
                val maxRetries = business.status.coerceIn(0, 20)
                val detailRetryCount = business.detailCode.coerceAtLeast(0)
                val nextRetryAt = business.delayMillis.coerceAtLeast(0)
                // The first true branch wins. A retryable error uses timestamp. A cooldown error
                // uses a positive timestamp or else the cooldown: timestamp 0 with retryCount 90
                // gives 90. A 429 gives 0, and otherwise a positive timestamp is used.
                val initialWaitSeconds = when {
                    business.retryable -> business.timestamp.coerceIn(0, 3600).toInt()
                    cooldownError -> business.timestamp.coerceIn(0, 3600).toInt()
                        .takeIf { it > 0 } ?: cooldownSeconds
                    business.resultCode == 429 -> 0
                    business.timestamp > 0 -> business.timestamp.coerceIn(0, 3600).toInt()
                    else -> 0
                }
                // Without an explicit wait, the remaining time until the next retry is used.
                var retryAt = when {
                    // For example, a next retry time 45 seconds ahead of nowSeconds gives 45,
                    // clamped to 1..3600, while a past time gives 0.
                    initialWaitSeconds > 0 -> initialWaitSeconds
                    nextRetryAt > nowSeconds ->
                        (nextRetryAt - nowSeconds).coerceIn(1, 3600).toInt()
                    else -> 0
                }
                // A BusinessException whose values are all zero and which is not a cooldown error
                // yields null, so the search moves on to its cause.
                val shouldAttach = cooldownError || retryAt > 0 || cooldownSeconds > 0 ||
                    maxRetries > 0 || detailRetryCount > 0 || nextRetryAt > 0
                if (!shouldAttach) return@firstNotNullOfOrNull null
                PlaybackRetryServerFeedback(
                    business.resultCode, business.code,
                    business.errorMessage, retryAt,
                    cooldownSeconds, maxRetries,
                    detailRetryCount,
                    nextRetryAt
                )
            } else if (failure is ServiceRequestException) {
                // Attaches only when retryAfter, clamped to 0..3600, is positive; the code,
                // message and all other numbers are left empty or zero.
                val retryAt = failure.retryAfter.coerceIn(0, 3600).toInt()
                if (retryAt <= 0) return@firstNotNullOfOrNull null
                PlaybackRetryServerFeedback(failure.statusCode, "", "", retryAt, 0, 0, 0, 0L)
            } else null
        }
}
