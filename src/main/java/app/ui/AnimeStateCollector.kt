package app.ui

import H.r0_2
import I3.J_2

class AnimeStateCollector(
    private val exitHandler: ContentModeExitHandler,
    private val selection: r0_2<ContentMode>,
) : SuspendAction {
    /**
     * runCatching also captures CancellationException, so cancellation comes back as a failed
     * Result.
     */
    override suspend fun invokeOn(scope: J_2): Result<Unit> = runCatching {
        exitHandler.setMode(readSelection(selection))
    }
}
