/*
 * Suspends while api.comments loads one page in "latest" order at the caller's offset. The page is
 * keyed by JsonHelper.lookup(comment, sourceKey) and a string field of the comment.
 */
package app.ui

import app.media.RemoteApi
import org.json.JSONObject

/** One-shot action extracted from coroutine lambda. */
internal class FetchCommentsCoroutine(
    private val api: RemoteApi,
    private val comment: JSONObject,
    private val sourceKey: String
) {

    suspend fun invokeFetch(offset: Int) =

                    api.comments(
                        JsonHelper.lookup(comment, sourceKey),
                        offset,
                        "latest",
                        comment.getString(""))
}
