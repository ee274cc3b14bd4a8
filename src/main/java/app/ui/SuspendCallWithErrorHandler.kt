/*
 * Suspend block that asks the player to preload quality at a captured index and turns any failure
 * into text in a shared state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.account.Strings
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

private class SuspendCallWithErrorHandler(
    private val dramaPlayer: DramaPlayer,
    private val index: Int,
    private val state: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            this.dramaPlayer.preloadQuality(index = this.index)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of counting as a
            // failure.
            throw e
        } catch (e: Exception) {
            // Every other exception is swallowed here, and only this state write reports it.
            this.state.value = Strings.text("")
        }
    }
}
