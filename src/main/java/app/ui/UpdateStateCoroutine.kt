/*
 * Reads the selected mode from the held state and passes it to the exit handler's setMode.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class UpdateStateCoroutine(
    private val exitHandler: ContentModeExitHandler,
    private val state: MutableState<ContentMode>,
) {
    suspend operator fun CoroutineScope.invoke(): Result<Unit> =
        runCatching {
            exitHandler.setMode(
                readSelection(state),
            )
        }
}
