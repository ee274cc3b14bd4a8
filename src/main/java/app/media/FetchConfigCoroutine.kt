/*
 * GETs a JSON object for path through CancelScope, so the work stops once the calling coroutine is
 * no longer active.
 */
package app.media

import app.attest.SecureSessionClient
import kotlinx.coroutines.isActive
import org.json.JSONObject
import kotlin.coroutines.coroutineContext

internal class FetchConfigCoroutine(private val path: String, private val repo: ContentRepository) {
    suspend operator fun invoke(): JSONObject {
        // Captured here so the non-suspending callbacks below can check this coroutine's
        // cancellation state.
        val context = coroutineContext
        // The two listed paths are requested with an empty token; all others carry the session
        // token.
        val lang = if (path == "/api/v1/registration-policy" || path == "/api/v1/avatars") "" else repo.session.token
        return CancelScope.INSTANCE.runWhileActive(
            { context.isActive },
            {
                // Cacheable paths are rewritten by the repository before the request; others are
                // sent as given.
                val url = if (repo.isCacheablePath(path)) repo.resolvePath(path) else path
                repo.api.request("GET",
                    url,
                    null,
                    lang,
                ) { context.isActive }
            },
        ) as JSONObject
    }
}
