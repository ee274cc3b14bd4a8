/*
 * Pushes the mode held in the selection state to the exit handler, wrapping any thrown exception
 * in a Result instead of propagating it.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class AnimeStateCollector(
    private val exitHandler: ContentModeExitHandler,
    private val selection: MutableState<ContentMode>,
) : SuspendAction {
    override suspend fun invokeOn(scope: CoroutineScope): Result<Unit> = runCatching {
        exitHandler.setMode(readSelection(selection))
    }
}
