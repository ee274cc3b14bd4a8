/*
 * Builds a return context for the newest entry of the details stack, or returns null when that
 * stack is empty.
 */
package app.ui

class LazyItemSupplier(
    private val state: SearchNavState,
    private val suppliers: Array<(() -> AnimeLoginReturnContext?)?>,
) : () -> Any? {
    override fun invoke(): AnimeLoginReturnContext? {
        val s = state.details.lastOrNull() as String? ?: return null
        val supplier = suppliers[0]
        val current = supplier?.invoke()
        // A same-title context from the first supplier keeps its episode, position and fullscreen
        // flag; otherwise it restarts at 0 ms, windowed; both copy the stack.
        return if (current != null && current.titleId == s) current.copy(
            current.titleId, current.episodeId, current.positionMs, current.fullscreen,
            state.details.toList()
        ) else AnimeLoginReturnContext(
            s, null, 0L, false,
            state.details.toList()
        )
    }
}
