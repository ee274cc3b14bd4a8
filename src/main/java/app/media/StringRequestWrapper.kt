/*
 * Performs a GET for path with the given token on Dispatchers.IO and returns the JSON response as
 * a string.
 */
package app.media

import app.attest.SecureSessionClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class StringRequestWrapper(private val repo: ContentRepository, private val path: String, private val lang: String) {
    suspend operator fun invoke(): String = withContext(Dispatchers.IO) {
        // Read inside withContext so the callback checks the active state of the IO coroutine.
        val context = coroutineContext
        repo.api.request("GET", path, null,
            lang,
        ) { context.isActive }.toString()
    }
}
