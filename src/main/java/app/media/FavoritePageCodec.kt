/*
 * Filters favorite-list JSON pages into safe page objects, summaries and personal items.
 * normalizeFavoriteInput keeps first-page data, copies a fixed set of item fields and cleans cover
 * URLs. applyFavoriteUpdates then adds update counts when the raw input is flagged ready.
 * parseFavoritePage validates a page before reading its counts and has_more flag.
 * mergeFavoriteEntries joins server items onto local ones by show id.
 */
package app.media

import java.net.URI
import org.json.JSONArray
import org.json.JSONObject

internal object FavoritePageCodec {
    fun parseFavoriteId(kind: String): Int? {
        // Only the canonical form round-trips: "favorite:7" gives 7, but "favorite:07" fails
        // because buildFavoriteKind("07") returns null.
        if (!kind.startsWith("favorite:")) return null
        val id = kind.substringAfter(':').toIntOrNull() ?: return null
        if (buildFavoriteKind(kind.substringAfter(':')) != kind) return null
        return id
    }

    fun buildFavoriteKind(selected: String): String? {
        val id = selected.toIntOrNull() ?: return null
        // The string check rejects inputs like "+12" that parse to 12 but are not written
        // canonically; zero and negatives are also refused.
        return "favorite:$id".takeIf { id > 0 && id.toString() == selected }
    }

    fun favoriteUpdateCounts(page: JSONObject): Map<String, Int> {
        // The flag must be the Boolean true; a string "true" yields no counts.
        if (page.opt("favorite_updates_ready") != true) return emptyMap()
        return ApiMappers.toJsonObjectList(page.getJSONArray("items")).mapNotNull { item ->
            item.optWholeInt("favorite_update_count", 0)?.let { item.getString("id") to it }
        }.toMap()
    }

    fun parseFavoritePage(page: JSONObject, revision: Long): AnimeFavoriteSummary {
        validateFavoritePage(page)
        // getBoolean would also accept the string "true", so the raw type is checked first.
        require(page.opt("has_more") is Boolean)
        return AnimeFavoriteSummary(
            favoriteUpdateCounts(page),
            page.getBoolean("has_more"),
            revision,
            0L
        )
    }

    fun applyFavoriteUpdates(input: JSONObject): JSONObject {
        val page = normalizeFavoriteInput(input)
        // The flag is read from the raw input because the normalized page does not carry it.
        if (input.opt("favorite_updates_ready") != true) return page
        page.put("favorite_updates_ready", true)
        val counts = favoriteUpdateCounts(input)
        val items = ApiMappers.toJsonObjectList(page.getJSONArray("items"))
        for (item in items) {
            // Items with no count stay without the field, since copyAllowedFields never copies it.
            counts[item.getString("id")]?.let { item.put("favorite_update_count", it) }
        }
        return page
    }

    fun JSONObject.optWholeInt(key: String, minimum: Int): Int? {
        // For example, 3.0 gives 3, 3.5 gives null, and -1 gives null when the minimum is 0;
        // non-numbers, including numeric strings, give null.
        val value = (opt(key) as? Number)?.toDouble()
            ?.takeIf { it >= minimum && it <= Int.MAX_VALUE && it == it.toInt().toDouble() }
            ?: return null
        return value.toInt()
    }

    // Keeps only empty, root-relative or https cover URLs; anything else becomes "".
    fun sanitizeCoverUrl(value: String): String =
        runCatching { value.also { validateCoverUrl(it) } }.getOrDefault("")

    private fun validateCoverUrl(value: String) {
        require(value.length <= 2048)
        require(value.none { it.code < 0x20 })
        if (value.isEmpty()) return
        val uri = URI(value)
        // A query string is accepted only if ImageUrls accepts it as a signed URL at the current
        // epoch second.
        require(uri.rawQuery == null || ImageUrls.isSignedObjectUrl(value, System.currentTimeMillis() / 1000))
        require(uri.rawFragment == null && uri.rawUserInfo == null)
        if (!uri.isAbsolute) {
            // Rejecting "//" blocks protocol-relative URLs that would name another host.
            require(value.startsWith('/') && !value.startsWith("//"))
            require(uri.path.split('/').none { it == ".." || it == "." })
            return
        }
        // Absolute URLs must be https and have a host.
        require(uri.scheme == "https" && !uri.host.isNullOrBlank())
    }

    private fun JSONObject.copyAllowedFields(fields: List<String>): JSONObject {
        val result = JSONObject()
        // Nested objects and values over the size limits are dropped without error.
        fields.forEach { field ->
            when (val value = opt(field)) {
                is String -> if (value.length <= 8192) result.put(field, value)
                is Boolean, is Number -> result.put(field, value)
                is JSONArray -> {
                    if (value.length() <= 64 &&
                        (0 until value.length()).all { (value.opt(it) as? String)?.let { item ->
                            item.length <= 256
                        } == true }
                    ) {
                        // Re-parsing gives the result its own array instead of sharing the
                        // input's.
                        result.put(field, JSONArray(value.toString()))
                    }
                }
            }
        }
        return result
    }

    fun validateFavoritePage(page: JSONObject) {
        require(page.opt("favorite_updates_ready") == true)
        val items = page.getJSONArray("items")
        repeat(items.length()) { index ->
            val item = items.getJSONObject(index)
            require(item.opt("favorite") == true)
            // This requires a count of at least 1, stricter than the zero allowed by
            // favoriteUpdateCounts.
            require(item.optWholeInt("favorite_update_count", 1) != null)
        }
    }

    fun normalizeFavoriteInput(input: JSONObject): JSONObject {
        // Only the first page is accepted; a missing page counts as 1.
        require(input.optInt("page", 1) == 1)
        require(input.getJSONArray("items").length() <= 100)
        val fields = listOf("id", "title", "summary", "episode_count", "finished", "category", "channel_slug", "channel_id", "badges", "episode_id", "episode_number", "position_ms", "favorite", "liked", "completed", "likes", "history_at_ms", "favorite_at_ms", "liked_at_ms")
        val page = JSONObject().put("page", 1)
        page.put("items", JSONArray(ApiMappers.toJsonObjectList(input.getJSONArray("items")).map { item ->
            require(Regex("[A-Za-z0-9_-]{1,128}").matches(item.getString("id")))
            item.copyAllowedFields(fields).put("cover_url", sanitizeCoverUrl(item.optString("cover_url")))
        }))
        if (input.has("total")) page.put("total", input.getInt("total").also { require(it >= 0) })
        return page
    }

    fun mergeFavoriteEntries(input: JSONObject, local: List<PersonalItem>): List<PersonalItem> {
        // With duplicate local ids, associateBy keeps the last one.
        val localById = local.associateBy { it.show.id }
        val favorites = ApiMappers.toJsonObjectList(input.getJSONArray("items")).map { item ->
            localById[item.getString("id")] ?: PersonalItem(
                Show.Companion.fromJson(item, null),
                item.optString("episode_id"),
                item.optInt("episode_number"),
                item.optLong("position_ms"),
                item.optLong("history_at_ms"),
                item.optBoolean("favorite"),
                item.optBoolean("liked"),
                item.optBoolean("completed"),
                item.optLong("likes"),
                item.optLong("favorite_at_ms"),
                item.optLong("liked_at_ms"),
                0L
            )
        }
        // distinctBy keeps first occurrences, so local items win and keep their order; new server
        // items follow in page order.
        return (local + favorites).distinctBy { it.show.id }
    }
}
