/*
 * Loads one library page for a kind with the guest token, resolving the path through the
 * repository before the request.
 */
package app.media

import app.attest.SecureSessionClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.SocketTimeoutException
import kotlin.coroutines.CoroutineContext

// Gives the library request a 15s deadline, checked by the request's progress callback; runs on Dispatchers.IO.
internal class TimedLibraryCoroutine(
    private val repo: ContentRepository,
    private val context: CoroutineContext,
    private val animePage: Int,
    private val kind: String,
) {
    suspend operator fun invoke(): JSONObject {
        // 15_000_000_000 ns is 15 seconds, measured from when invoke starts.
        val deadline = System.nanoTime() + 15_000_000_000L
        // The same check is given to CancelScope and to the request, so either can throw
        // SocketTimeoutException after the deadline; otherwise it reports whether the supplied
        // context is active.
        val check = { if (System.nanoTime() > deadline) throw SocketTimeoutException("Personal records deadline"); context.isActive }
        return withContext(Dispatchers.IO) {
            val path = "/api/v1/library?page=$animePage&kind=$kind"
            CancelScope.INSTANCE.runWhileActive(check, { repo.api.request("GET", repo.resolvePath(path), null, repo.session.guestToken, check) }) as JSONObject
        }
    }
}
