/*
 * Coroutine body that uploads positionMs as progress for episodeId and ignores any failure except
 * cancellation.
 */
package app.ui

import app.media.AnimeRepository
import app.media.uploadProgress
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class LoadWithParamsCoroutine(
    private val repository: AnimeRepository,
    private val titleId: String,
    private val episodeId: String,
    private val positionMs: Long
) {

    suspend fun CoroutineScope.runCoroutine() {
        try {
            repository.uploadProgress(episodeId, positionMs)
        } catch (t: CancellationException) {
            throw t
        } catch (_: Exception) {
            // Other failures are ignored.
        }
    }
}
