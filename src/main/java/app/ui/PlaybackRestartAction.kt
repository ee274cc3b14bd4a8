/*
 * Packages a call to WatchingContent.restartPlayback as a no-argument callback, carrying the show,
 * seek holder, coroutine scope, player state, repository, both histories and three flag or
 * position states.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ContentRepository
import app.media.PlaybackHistory
import app.media.Show
import kotlinx.coroutines.CoroutineScope

internal class PlaybackRestartAction(
    private val show: Show,
    private val seekHolder: SeekStateHolder,
    private val scope: CoroutineScope,
    private val seekState: State<DramaPlayer>,
    private val state1: MutableState<Boolean>,
    private val state2: MutableState<Long?>,
    private val contentRepo: ContentRepository,
    private val viewingHistory: ViewingHistory,
    private val playbackHistory: PlaybackHistory,
    private val state3: MutableState<Boolean>
) : () -> Unit {
    /**
     * state1 and state3 share the type MutableState<Boolean>, so only restartPlayback's parameter
     * order, not the compiler, keeps them from being swapped here.
     */
    override fun invoke() {
        WatchingContent.restartPlayback(
            show,
            seekHolder,
            scope,
            seekState,
            state1,
            state2,
            contentRepo,
            viewingHistory,
            playbackHistory,
            state3
        )
    }
}
