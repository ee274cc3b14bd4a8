package app.ui

import I3.J_2

/**
 * Always sets exitHandler to ANIME; the scope argument is never read.
 */
class AnimeStateSetter(private val exitHandler: ContentModeExitHandler) : CoroutineAction {
    override suspend fun invokeOn(scope: J_2) {
        exitHandler.setMode(ContentMode.ANIME)
    }
}
