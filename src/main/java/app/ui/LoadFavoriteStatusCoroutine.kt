/*
 * Loads a show's detail into shared state, then fetches its favorite status if the repository
 * session is ready. The two steps fail independently. A detail failure sets loadingState to true
 * but still goes on to the favorite step. A favorite failure sets the error text from Strings.
 * Cancellation is rethrown in both steps.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.account.Strings
import app.media.ContentRepository
import app.media.ShowDetail
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class LoadFavoriteStatusCoroutine(
    private val repository: ContentRepository,
    private val showId: String,
    private val loadingState: MutableState<Boolean>,
    private val showState: MutableState<ShowDetail?>,
    private val visibleState: MutableState<Boolean>,
    private val enabledState: MutableState<Boolean>,
    private val errorState: MutableState<String>,
) {
    suspend fun runInScope(scope: CoroutineScope) {
        // This is reset before loading so that a flag set by an earlier failure does not persist.
        // The first catch sets it to true again.
        loadingState.value = false
        try {
            showState.value = repository.loadDetail(showId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            loadingState.value = true
        }
        // Without a ready session, the visible and enabled states stay as they were.
        if (!repository.isSessionReady()) {
            return
        }
        try {
            val json = repository.fetchFavoriteStatus(showId)
            // optBoolean returns false when the key is missing, so a reply without that field sets
            // visibleState to false.
            visibleState.value = json.optBoolean("favorite")
            // Set only after the favorite status was read successfully.
            enabledState.value = true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorState.value = Strings.text("")
        }
    }
}
