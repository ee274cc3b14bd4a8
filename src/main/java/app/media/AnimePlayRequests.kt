package app.media

import android.content.Context
import app.data.EpisodeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// The anime player's requests, as extensions so AnimeRepository.kt is barely touched.

/** Why an episode can't play now: a [message] for the viewer, and whether a retry may help. */
data class ErrorInfo(val message: String, val retryable: Boolean)

/**
 * Plays per episode and line within the server's window: [update] takes the server's config
 * ({"limit": plays per window, 0 for none, "window_ms"}), [consume] counts one play. Kept in
 * SharedPreferences, so a restart doesn't reset it.
 */
class WatchQuota(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("anime_watch_quota", Context.MODE_PRIVATE)

    fun update(config: JSONObject) {
        prefs.edit().putInt("limit", config.optInt("limit", 0)).putLong("window_ms", config.optLong("window_ms", 86_400_000L)).apply()
    }

    /** Plays left for [key] in the current window, or -1 when there is no limit. */
    fun remaining(key: String): Int {
        val limit = prefs.getInt("limit", 0)
        if (limit <= 0) return -1
        return (limit - used(key)).coerceAtLeast(0)
    }

    fun consume(key: String) {
        val start = prefs.getLong("start:$key", 0L).takeIf { System.currentTimeMillis() - it < window() } ?: System.currentTimeMillis()
        prefs.edit().putLong("start:$key", start).putInt("used:$key", used(key) + 1).apply()
    }

    /** Milliseconds until [key]'s window ends and its plays come back; 0 when nothing is counted. */
    fun msUntilReset(key: String): Long {
        if (used(key) == 0) return 0L
        return (prefs.getLong("start:$key", 0L) + window() - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    private fun window(): Long = prefs.getLong("window_ms", 86_400_000L)

    private fun used(key: String): Int {
        val start = prefs.getLong("start:$key", 0L)
        return if (System.currentTimeMillis() - start < window()) prefs.getInt("used:$key", 0) else 0
    }
}

fun AnimeRepository.watchQuota(): WatchQuota = WatchQuota(context)

/** The server's watch quota for this viewer. */
suspend fun AnimeRepository.fetchQuotaConfig(): JSONObject = fetchJson("/api/v1/anime/watch-quota")

/** Reads the viewer's history page again, so the library shows what was just watched. */
suspend fun AnimeRepository.syncLibrary() {
    fetchEpisodesPage("history", 1, false)
}

/** Saves the signed-in viewer's position in an episode on the server. */
suspend fun AnimeRepository.uploadProgress(episodeId: String, positionMs: Long) {
    withContext(Dispatchers.IO) {
        secureStore.request("POST", "/api/v1/anime/progress",
            JSONObject().put("episode_id", episodeId).put("position_ms", positionMs), session.guestToken)
    }
}

/** An episode's likes and comments. */
suspend fun AnimeRepository.fetchEpisodeInfo(titleId: String, episodeId: String): EpisodeInfo {
    val data = fetchJson("/api/v1/anime/titles/$titleId/episodes/$episodeId")
    return EpisodeInfo(data.optLong("like_count"), data.optBoolean("liked"), data.optLong("comment_count"))
}

/** What plays now in the anime player, for whoever shows it (the mini player, the history). */
object NowPlaying {
    data class Entry(val seriesId: String, val episodeId: String, val playing: Boolean, val positionMs: Long, val speed: Float, val kind: String)

    @Volatile
    var current: Entry? = null
        private set

    fun update(seriesId: String, episodeId: String, playing: Boolean, positionMs: Long, speed: Float, kind: String) {
        current = Entry(seriesId, episodeId, playing, positionMs, speed, kind)
    }

    fun clear() {
        current = null
    }
}
