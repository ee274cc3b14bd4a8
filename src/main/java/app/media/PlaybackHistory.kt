package app.media

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * The device's own record of what one owner (a member, or this device's guest) watched, liked and
 * marked as favorite, kept in "playback_history_v1" as library items with the server's field names
 * (id, title, …, episode_id, position_ms, history_at_ms, favorite, liked, completed, likes,
 * favorite_at_ms, liked_at_ms). At most [LIMIT] shows are kept, the least recently touched go first.
 */
class PlaybackHistory(context: Context, private val owner: String) {
    private val prefs = context.applicationContext.getSharedPreferences("playback_history_v1", Context.MODE_PRIVATE)

    /** Every show of this owner, most recently watched first. */
    fun getItems(): List<PersonalItem> = synchronized(LOCK) { read(owner) }
        .sortedByDescending { maxOf(it.historyAt, it.favoriteAt, it.likedAt) }

    /**
     * Saves where playback of [show] stopped. A finished title restarts from its first episode
     * next time, so its position is dropped.
     */
    fun checkpoint(show: Show, episodeId: String, episodeNumber: Int, positionMs: Long, finished: Boolean, completed: Boolean) =
        update(show) { old, now ->
            PersonalItem(
                show, episodeId, episodeNumber, if (finished) 0L else positionMs.coerceAtLeast(0L), now,
                old?.favorite ?: false, old?.liked ?: false, completed || finished || old?.completed == true,
                old?.likes ?: 0L, old?.favoriteAt ?: 0L, old?.likedAt ?: 0L, old?.historySyncedAt ?: 0L
            )
        }

    /** Marks [show] as favorite ([kind] "favorite") or liked ([kind] "liked"), or clears the mark. */
    fun setFavoriteOrLiked(show: Show, kind: String, value: Boolean) {
        require(kind == "favorite" || kind == "liked")
        update(show) { old, now ->
            val favorite = if (kind == "favorite") value else old?.favorite ?: false
            val liked = if (kind == "liked") value else old?.liked ?: false
            PersonalItem(
                show, old?.episode ?: "", old?.number ?: 0, old?.position ?: 0L, old?.historyAt ?: 0L,
                favorite, liked, old?.completed ?: false, old?.likes ?: 0L,
                if (kind == "favorite") (if (value) now else 0L) else old?.favoriteAt ?: 0L,
                if (kind == "liked") (if (value) now else 0L) else old?.likedAt ?: 0L,
                old?.historySyncedAt ?: 0L
            )
        }
    }

    /** Refreshes the stored details of [show] (title, cover, episode count…) where it is already kept. */
    fun saveShow(show: Show) = synchronized(LOCK) {
        val items = read(owner)
        if (items.none { it.show.id == show.id }) return
        write(owner, items.map { if (it.show.id == show.id) it.copy(show, it.episode, it.number, it.position, it.historyAt, it.isFavorite, it.isLiked, it.isCompleted, it.likes, it.favoriteAt, it.likedAt, it.historySyncedAt) else it })
    }

    /** Drops the watch history of the given shows; favorite and liked marks stay. */
    fun clearHistoryForIds(ids: Collection<String>) = synchronized(LOCK) {
        write(owner, read(owner).mapNotNull { item ->
            when {
                item.show.id !in ids -> item
                !item.isFavorite && !item.isLiked -> null
                else -> PersonalItem(item.show, "", 0, 0L, 0L, item.isFavorite, item.isLiked, false, item.likes, item.favoriteAt, item.likedAt, 0L)
            }
        })
    }

    /**
     * After a guest signs up or logs in, the guest's records move to the member, merged by show:
     * the member's own entry wins where both have one.
     */
    fun copyRecordsToMember(memberId: String) = synchronized(LOCK) {
        require(memberId.isNotBlank())
        if (memberId == owner) return
        val member = read(memberId)
        val known = member.map { it.show.id }.toSet()
        write(memberId, member + read(owner).filter { it.show.id !in known })
    }

    /** Sends the watch positions not yet synced to the server, then marks them synced. */
    suspend fun syncTo(api: ContentRepository) {
        for (item in getItems().filter { it.episode.isNotEmpty() && it.historyAt > it.historySyncedAt }) {
            api.savePlayback(item.episode, item.position)
            synchronized(LOCK) {
                write(owner, read(owner).map { if (it.show.id == item.show.id) it.copy(it.show, it.episode, it.number, it.position, it.historyAt, it.isFavorite, it.isLiked, it.isCompleted, it.likes, it.favoriteAt, it.likedAt, item.historyAt) else it })
            }
        }
    }

    private fun update(show: Show, change: (PersonalItem?, Long) -> PersonalItem) = synchronized(LOCK) {
        val items = read(owner)
        val old = items.firstOrNull { it.show.id == show.id }
        write(owner, listOf(change(old, System.currentTimeMillis())) + items.filter { it.show.id != show.id })
    }

    private fun read(owner: String): List<PersonalItem> {
        val raw = prefs.getString("records:$owner", null) ?: return emptyList()
        // A damaged store reads as empty rather than failing every screen that shows history.
        return runCatching { ApiMappers.toJsonObjectList(JSONArray(raw)).map(::fromJson) }.getOrDefault(emptyList())
    }

    private fun write(owner: String, items: List<PersonalItem>) {
        val kept = items.sortedByDescending { maxOf(it.historyAt, it.favoriteAt, it.likedAt) }.take(LIMIT)
        check(prefs.edit().putString("records:$owner", JSONArray(kept.map(::toJson)).toString()).commit())
    }

    companion object {
        const val LIMIT = 500
        private val LOCK = Any()

        /** The owner history is kept for: the signed-in member, else this device's guest id. */
        @JvmStatic
        fun id(context: Context): String {
            val session = context.getSharedPreferences("user-session", Context.MODE_PRIVATE)
            val member = session.getString("member_id", "").orEmpty()
            if (member.isNotEmpty()) return member
            PersonalSpace.prepare(context)
            return "guest:" + session.getString("local_guest_id", "").orEmpty()
        }

        private fun toJson(item: PersonalItem): JSONObject {
            val show = item.show
            return JSONObject(show.metadata.toString())
                .put("id", show.id).put("title", show.title).put("summary", show.summary)
                .put("cover_url", show.cover).put("episode_count", show.episodeCount)
                .put("finished", show.isFinished).put("play_episode_id", show.playEpisode)
                .put("metadata", show.metadata)
                .put("episode_id", item.episode).put("episode_number", item.number)
                .put("position_ms", item.position).put("history_at_ms", item.historyAt)
                .put("favorite", item.isFavorite).put("liked", item.isLiked).put("completed", item.isCompleted)
                .put("likes", item.likes).put("favorite_at_ms", item.favoriteAt).put("liked_at_ms", item.likedAt)
                .put("history_synced_at_ms", item.historySyncedAt)
        }

        private fun fromJson(json: JSONObject): PersonalItem = PersonalItem(
            Show.Companion.fromJson(json, json.optJSONObject("metadata")),
            json.optString("episode_id"), json.optInt("episode_number"), json.optLong("position_ms"),
            json.optLong("history_at_ms"), json.optBoolean("favorite"), json.optBoolean("liked"),
            json.optBoolean("completed"), json.optLong("likes"), json.optLong("favorite_at_ms"),
            json.optLong("liked_at_ms"), json.optLong("history_synced_at_ms")
        )
    }
}
