/*
 * Packages a call to WatchingContent.commitPlayback as a no-argument callback, bundling the
 * playback cursor, show, coroutine scope, player state, episode cache, playback scope, repository,
 * both histories and a flag state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ContentRepository
import app.media.PlaybackHistory
import app.media.Show
import kotlinx.coroutines.CoroutineScope
import app.playback.PlaybackScope

internal class PlaybackCommitAction(
    private val cursor: PlaybackCursor,
    private val show: Show,
    private val scope: CoroutineScope,
    private val seekState: State<DramaPlayer>,
    private val cache: EpisodeCache,
    private val playbackScope: PlaybackScope,
    private val contentRepo: ContentRepository,
    private val viewingHistory: ViewingHistory,
    private val playbackHistory: PlaybackHistory,
    private val state: MutableState<Boolean>
) : () -> Unit {
    /**
     * The player goes in as a State rather than a value, so commitPlayback can read the current
     * player when the callback runs.
     */
    override fun invoke() {
        WatchingContent.commitPlayback(
            cursor, show, scope, seekState, cache, playbackScope,
            contentRepo, viewingHistory, playbackHistory, state
        )
    }
}
