package app.media

import kotlinx.coroutines.CoroutineScope

// Clears the session entry for the key.
internal class ClearEntrySuspend(
    private val repo: AnimeRepository,
    private val key: String,
) {
    fun invokeOnScope(scope: CoroutineScope) {
        // The key is fixed at construction, so repeated calls clear the same entry.
        repo.sessionSync.clearEntry(key)
    }
}
