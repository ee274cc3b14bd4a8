package app.media

import android.net.Uri
import app.attest.SecureSessionClient
import org.json.JSONObject

class ContentRepository internal constructor(
    private val api: ApiClient,
    private val contentScope: ContentScope,
    private val catalogCache: CatalogCache,
    private val accountReads: KeyedMutex,
    private val coverPicker: CoverAssetPicker,
    private val directoryCache: DirectoryCache,
) {
    private val session = contentScope.c()
    private suspend fun fetchInteractions(ids: List<String>): JSONObject {
        // Between 1 and 50 ids; an empty or longer list throws before any request is sent.
        require(ids.size in 1..50)
        return SecureSessionClient.requestWithDefaults(
            api, "GET", "/api/v1/interaction-actions?ids=${
                Uri.encode(
                    ids.joinToString(
                        ","
                    )
                )
            }", credentials = session.q()
        )
    }

    private suspend fun createWatchSession(
        requestId: String,
        dramaId: String,
        episodeId: String,
    ): WatchSession {
        val hex = Regex("[a-f0-9]{32}")
        // All three ids must be 32 lowercase hex characters; the returned session id is held to
        // the same pattern.
        require(listOf(requestId, dramaId, episodeId).all(hex::matches))
        val body = JSONObject().apply {
            if (contentScope.e()) put("scope", clientContextJson())
            put("request_id", requestId)
            put("drama_id", dramaId)
            put("episode_id", episodeId)
        }
        val response = SecureSessionClient.requestWithDefaults(
            api, "POST", "/api/v1/watch-sessions", body, session.q()
        )
        val id = response.getString("session_id")
        require(hex.matches(id))
        val interval = response.getLong("heartbeat_interval_ms")
        // Heartbeat intervals outside 250 to 5000 ms are rejected.
        require(interval in 250..5000)
        return WatchSession(id, interval)
    }

    private class SortByExpiry : Comparator<Episode> {
        override fun compare(first: Episode, second: Episode): Int = compareValues(first.number, second.number)
    }
}
