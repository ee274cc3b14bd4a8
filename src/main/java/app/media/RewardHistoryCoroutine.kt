/*
 * Fetches one reward-history page as raw JSON with the guest token, rejecting page numbers outside
 * 1 to 1000 before any request.
 */
package app.media

import app.attest.SecureSessionClient
import org.json.JSONObject

internal class RewardHistoryCoroutine(private val page: Int, private val repo: ContentRepository) {
    operator fun invoke(): JSONObject {
        require(page in 1..1000)
        return repo.api.request("GET", "/api/v1/reward-history?page=$page", null, repo.session.guestToken, null)
    }
}
