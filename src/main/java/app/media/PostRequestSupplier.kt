/*
 * Packs one request as a zero-argument function, so a caller can run it later and get the JSON
 * reply.
 */
package app.media

import org.json.JSONObject

// Sends the request with the primary or the secondary token.
internal class PostRequestSupplier(
    private val primary: Boolean,
    private val repo: AnimeRepository,
    private val method: String,
    private val path: String,
    private val body: JSONObject,
    private val isActive: () -> Boolean,
) : () -> JSONObject {
    override fun invoke(): JSONObject {
        // True picks the session's guest token, false the regular session token.
        val token = if (primary) {
            repo.session.guestToken
        } else {
            repo.session.token
        }

        return repo.secureStore.sendWithReauth(method, path, body, token, isActive)
    }
}
