/*
 * Builds the heartbeat POST as a deferred function returning the server's JSON reply.
 */
package app.media

import org.json.JSONObject

// Posts a watch heartbeat with the given token.
internal class WatchHeartbeatRequest(
    private val repo: AnimeRepository,
    private val heartbeat: WatchHeartbeat,
    private val sessionKey: String,
    private val token: String,
    private val isActive: () -> Boolean,
) : () -> JSONObject {
    override fun invoke(): JSONObject {
        // The body is the heartbeat serialized with the session key, and isActive is passed
        // through to the send.
        return repo.secureStore.sendWithReauth(
            "POST",
            "/api/v1/anime/watch-heartbeats",
            heartbeat.toJson(sessionKey),
            token,
            isActive,
        )
    }
}
