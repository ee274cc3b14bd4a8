package app.media

import org.json.JSONObject

/**
 * The request a client_upstream playback answer asks the app to make itself: the answer's
 * client_request object (url, headers, body, request and response deadlines in epoch seconds, and
 * the identity generation that a failure report names).
 */
class ClientPlaybackRequest(
    val url: String,
    val headers: Map<String, String>,
    val body: ByteArray,
    val requestExpiresAt: Long,
    val responseExpiresAt: Long,
    val identityGeneration: String,
    val episode: String,
) {
    companion object {
        /** Reads the client_request of an answer; an https URL and unexpired deadlines are required. */
        fun create(data: JSONObject, episode: String, scope: ContentScope, nowSeconds: Long): ClientPlaybackRequest {
            val request = data.getJSONObject("client_request")
            val url = request.getString("url")
            require(url.startsWith("https://"))
            val headers = LinkedHashMap<String, String>()
            request.optJSONObject("headers")?.let { h -> h.keys().forEach { headers[it.lowercase()] = h.getString(it) } }
            headers.putIfAbsent("content-type", "application/json")
            val requestExpiresAt = request.getLong("request_expires_at")
            val responseExpiresAt = request.optLong("response_expires_at", requestExpiresAt)
            require(requestExpiresAt > nowSeconds && responseExpiresAt >= requestExpiresAt)
            return ClientPlaybackRequest(
                url, headers, request.optString("body").toByteArray(Charsets.UTF_8),
                requestExpiresAt, responseExpiresAt, request.optString("identity_generation"), episode,
            )
        }
    }
}
