/*
 * Sets the exit handler's mode to ANIME; invoke needs a CoroutineScope receiver.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

internal class SetAnimeTypeCoroutine(
    private val exitHandler: ContentModeExitHandler,
) {
    suspend operator fun CoroutineScope.invoke() {
        exitHandler.setMode(ContentMode.ANIME)
    }
}
