/*
 * Refetches the ranking board every 30 seconds until its coroutine is cancelled, and writes the
 * result into the same state RankingChartLoader uses. StartedRefreshLoader runs it inside
 * repeatOnLifecycle, so it stops whenever the lifecycle falls below STARTED.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ContentRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import org.json.JSONObject

class RefreshPollingLoop(
    private val backoff: BackoffPolicy,
    private val repository: ContentRepository,
    private val query: String,
    private val isLoaded: State<Boolean>,
    private val selectedItemState: MutableState<JSONObject?>,
    private val boardIdState: MutableState<String>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            // The wait comes first, so the first refresh happens 30 seconds after start. The delay
            // is also where cancellation ends the loop.
            delay(30_000)
            // While isLoaded is true the tick is skipped without a fetch or a new token.
            if (isLoaded.isCheckedState()) continue
            // A fresh token is taken each tick, and the result is written only if it is still
            // current once the fetch returns.
            val requestId = backoff.now()
            try {
                val board = repository.fetchRankingBoard(query)
                scope.ensureActive()
                if (backoff.isCurrent(requestId)) {
                    selectedItemState.setSelectedItemState(board)
                    boardIdState.setBoardIdState(query)
                }
            } catch (e: CancellationException) {
                // Rethrowing lets cancellation leave the infinite loop.
                throw e
            } catch (t: Exception) {
                // A failed refresh is retried on the next tick.
            }
        }
    }
}

private fun State<Boolean>.isCheckedState(): Boolean = value

private fun MutableState<JSONObject?>.setSelectedItemState(value: JSONObject?) { this.value = value }

private fun MutableState<String>.setBoardIdState(value: String) { this.value = value }
