/*
 * Reports a search click for a show when its metadata carries a search_click_token, posting the
 * show id and that token.
 */
package app.media

import app.attest.SecureSessionClient
import org.json.JSONObject

internal class SearchClickCoroutine(private val show: Show, private val repo: ContentRepository) {
    operator fun invoke() {
        val token = show.metadata.optString("search_click_token")
        if (token.isNotEmpty()) repo.api.request("POST", "/api/v1/search-click", JSONObject().put("drama_id", show.id).put("click_token", token), repo.session.guestToken)
    }
}
