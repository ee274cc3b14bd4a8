/*
 * Callback that calls saveIfEmpty with the captured text, callback, title, session, repository and
 * key, always passing true as the last argument.
 */
package app.ui

import app.media.AnimeRepository
import app.media.AnimeTitle

class RefreshOnceLambda(
    private val text: String,
    private val callback: () -> Unit,
    private val title: AnimeTitle,
    private val session: PlaybackSession,
    private val repository: AnimeRepository,
    private val key: String
) : () -> Unit {

    fun refreshOnce() {
        saveIfEmpty(text, callback, title, session, repository, key, true)
    }

    override fun invoke() {
        refreshOnce()
    }
}
