/*
 * Ties a request to the cancellation state of the coroutine that calls it.
 */
package app.media

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.coroutineContext

// Runs the request through CancelScope while the calling coroutine stays active.
internal class PostSuspend(
    private val primary: Boolean,
    private val repo: AnimeRepository,
    private val method: String,
    private val path: String,
    private val body: JSONObject,
) {
    suspend fun invokeOnScope(scope: CoroutineScope): Any {
        // The context comes from the suspending caller, not from the scope argument.
        val context = coroutineContext
        val check = ActiveCheckForPost(context)
        // One check object goes to both CancelScope and the request, so both read the same job
        // state.
        return CancelScope.INSTANCE.runWhileActive(
            check,
            PostRequestSupplier(primary, repo, method, path, body, check),
        )
    }
}
