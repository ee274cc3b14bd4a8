/*
 * Defers a call to setupWatch behind a no-argument callback. It holds a nullable cursor, the show,
 * the coroutine and playback scopes, the episode cache, the repository, both histories and one
 * state.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ContentRepository
import app.media.PlaybackHistory
import app.media.Show
import app.playback.PlaybackScope

class RunSetupAction(
    private val cursor: PlaybackCursor?,
    private val show: Show,
    private val scope: CoroutineScope,
    private val seasonState: State<Boolean>,
    private val episodeCache: EpisodeCache,
    private val playbackScope: PlaybackScope,
    private val contentRepository: ContentRepository,
    private val viewingHistory: ViewingHistory,
    private val history: PlaybackHistory,
    private val state1: MutableState<*>,
) : Function0<Unit> {
    override fun invoke() {
        // The cursor may be null and is forwarded as is, because this wrapper makes no null check
        // of its own.
        setupWatch(
            cursor,
            show,
            scope,
            seasonState,
            episodeCache,
            playbackScope,
            contentRepository,
            viewingHistory,
            history,
            state1,
        )
    }
}
