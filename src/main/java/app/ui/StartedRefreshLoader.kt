/*
 * Starts the 30-second board polling only when changed is true and the query is non-empty.
 * Otherwise invoke returns at once.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.media.ContentRepository
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class StartedRefreshLoader(
    private val changed: Boolean,
    private val query: String,
    private val lifecycle: Lifecycle,
    private val backoff: BackoffPolicy,
    private val repository: ContentRepository,
    private val isLoaded: State<Boolean>,
    private val selectedItemState: MutableState<JSONObject?>,
    private val boardIdState: MutableState<String>,
) {
    /** Runs the periodic refresh while the lifecycle is at least STARTED. */
    suspend operator fun invoke(scope: CoroutineScope) {
        if (changed && query.isNotEmpty()) {
            // Suspends until the lifecycle is destroyed. Each entry into STARTED starts a new
            // loop, so the 30-second wait restarts after every resume.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The block's own scope is passed, so the loop's ensureActive follows this
                // lifecycle's job.
                RefreshPollingLoop(backoff, repository, query, isLoaded, selectedItemState, boardIdState).invoke(this)
            }
        }
    }
}
