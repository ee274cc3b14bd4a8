/*
 * POSTs the JSON body to the account endpoint for action, passing an empty token for login and the
 * session guest token otherwise.
 */
package app.media

import app.attest.SecureSessionClient
import org.json.JSONObject

internal class AccountPostCoroutine(private val action: String, private val repo: ContentRepository, private val json: JSONObject) {
    operator fun invoke(): JSONObject {
        val lang = if (action == "login") "" else repo.session.guestToken
        return repo.api.request("POST", "/api/v1/account/$action", json, lang, null)
    }
}
