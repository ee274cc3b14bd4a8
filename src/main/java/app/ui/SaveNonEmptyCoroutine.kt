package app.ui

import app.media.AnimeRepository
import app.media.AnimeTitle
import kotlinx.coroutines.CoroutineScope

class SaveNonEmptyCoroutine(
    private val title: AnimeTitle?,
    private val text: String,
    private val session: PlaybackSession,
    private val callback: () -> Unit,
    private val repository: AnimeRepository,
    private val key: String
) {

    suspend fun CoroutineScope.runCoroutine() {
        // All three must hold: a title, non-empty text and session.isSeekingAndIdle(); otherwise
        // saveIfEmpty is skipped.
        if (title != null && text.isNotEmpty() && session.isSeekingAndIdle()) {
            saveIfEmpty(text, callback, title, session, repository, key, true)
        }
    }
}
