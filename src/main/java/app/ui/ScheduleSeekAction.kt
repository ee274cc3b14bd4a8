/*
 * Preloads the player's quality at the given index on a coroutine in the supplied scope. If that
 * fails, a Strings text is written into the error state instead of the exception propagating.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.account.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

internal fun writeError(state: MutableState<String>, value: String) {
    state.value = value
}

internal class ScheduleSeekAction(
    private val scope: CoroutineScope,
    private val player: DramaPlayer,
    private val errorState: MutableState<String>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        scope.launch {
            try {
                player.preloadQuality(index)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                writeError(errorState, Strings.text(""))
            }
        }
    }
}
