/*
 * Loads reward history from the repository into a shared JSON state, but only when the repository
 * reports the feature enabled. Any other failure is swallowed, so the state keeps its previous
 * value.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.ContentRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class FetchDetailsCoroutine(
    val repository: ContentRepository,
    private val jsonState: MutableState<JSONObject>,
) {
    suspend fun runInScope(scope: CoroutineScope) {
        if (!repository.isFeatureEnabled()) {
            return
        }
        try {
            val json = repository.getRewardHistory()
            jsonState.value = json
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {}
    }
}
