package app.media

import org.json.JSONObject

internal class ResultParseCoroutine(
    private val repo: ContentRepository,
    private val fetch: suspend () -> String,
    private val index: Int, private val name: String,
) {
    suspend operator fun invoke(): String {
        val body = awaitNotPending(repo.contentScope.isInternational) { fetch() }
        // the first page is also written to the disk store
        if (index == 1) repo.diskStore.write(name, JSONObject(body))
        return body
    }
}
