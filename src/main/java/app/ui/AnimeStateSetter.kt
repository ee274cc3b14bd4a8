/*
 * Switches the exit handler to ANIME mode each time it is invoked.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class AnimeStateSetter(private val exitHandler: ContentModeExitHandler) : CoroutineAction {
    override suspend fun invokeOn(scope: CoroutineScope) {
        exitHandler.setMode(ContentMode.ANIME)
    }
}
