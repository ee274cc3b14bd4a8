/*
 * A suspending task that waits 2.5 seconds if the shared message is non-empty, then empties it.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ClearMessageAfterDelayCoroutine(
    private val messageState: MutableState<String>,
) {
    suspend fun runInScope(scope: CoroutineScope) {
        // If the message is already empty, the task returns at once without suspending.
        if (messageState.value.isNotEmpty()) {
            delay(2_500)
            messageState.value = ""
        }
    }
}
