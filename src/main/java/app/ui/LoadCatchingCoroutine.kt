/*
 * Coroutine body that loads title details for titleId, with false as the second argument, ignoring
 * every failure.
 */
package app.ui

import app.media.AnimeRepository
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class LoadCatchingCoroutine(
    private val repository: AnimeRepository,
    private val titleId: String
) {

    suspend fun CoroutineScope.runCoroutine() {
        try {
            repository.fetchTitleDetails(titleId, false)
        } catch (t: CancellationException) {
            throw t
        } catch (_: Exception) {
            // Other failures are ignored.
        }
    }
}
