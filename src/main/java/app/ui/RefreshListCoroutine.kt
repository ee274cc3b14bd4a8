/*
 * Loads related items for a show and merges them into the shared ShowDetail, keeping its show and
 * episodes. It acts only while that state still holds the same show id, which is checked both
 * before and after the load. Errors other than cancellation leave the state unchanged.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.ContentRepository
import app.media.ShowDetail
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class RefreshListCoroutine(
    val showId: String,
    private val repository: ContentRepository,
    private val showState: MutableState<ShowDetail?>,
) {
    suspend fun runInScope(scope: CoroutineScope) {
        // A null detail or a different show turns the whole task into a no-op.
        if (showState.value?.show?.id != showId) {
            return
        }
        try {
            val items = repository.loadRelated(showId)
            // The shown detail may have changed while the list was loading.
            if (showState.value?.show?.id != showId) {
                return
            }
            val current = showState.value
            // The current show and episodes are passed back unchanged, together with the loaded
            // items.
            showState.value = current?.copy(current.show, current.episodes, items)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {}
    }
}
