/*
 * Suspend block whose result is whatever history.getItems returns; the scope is unused.
 */
package app.ui

import app.media.PlaybackHistory
import kotlinx.coroutines.CoroutineScope

private class ReadCountCoroutine(
    private val history: PlaybackHistory,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return history.getItems()
    }
}
