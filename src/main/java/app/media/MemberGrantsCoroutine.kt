/*
 * Fetches one page of member grants with the guest token and parses its items into a
 * MemberGrantPage along with the has_more flag.
 */
package app.media

import app.attest.SecureSessionClient

// Rejects out-of-range pages and pages holding more than 50 grants.
internal class MemberGrantsCoroutine(private val page: Int, private val repo: ContentRepository) {
    operator fun invoke(): MemberGrantPage {
        require(page in 1..1000)
        val obj = repo.api.request("GET", "/api/v1/member-grants?page=$page", null, repo.session.guestToken, null)
        val list = ApiMappers.toJsonObjectList(obj.getJSONArray("items")).map { MemberGrant.PARSER.parse(it) }
        // A response with 51 items throws IllegalArgumentException even though every item was
        // already parsed.
        require(list.size <= 50)
        return MemberGrantPage(list, obj.getBoolean("has_more"))
    }
}
