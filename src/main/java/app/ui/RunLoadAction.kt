/*
 * Defers a call to loadWatchData until the holder invokes it, keeping the show, seek holder,
 * coroutine scope, repository, both histories and four states together.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ContentRepository
import app.media.PlaybackHistory
import app.media.Show

class RunLoadAction(
    private val show: Show,
    private val state1: SeekStateHolder,
    private val scope: CoroutineScope,
    private val seasonState: State<Boolean>,
    private val state2: MutableState<*>,
    private val state3: MutableState<*>,
    private val contentRepository: ContentRepository,
    private val viewingHistory: ViewingHistory,
    private val history: PlaybackHistory,
    private val state4: MutableState<*>,
) : Function0<Unit> {
    override fun invoke() {
        // The states are passed as references, so loadWatchData sees their values at call time
        // rather than at construction.
        loadWatchData(
            show,
            state1,
            scope,
            seasonState,
            state2,
            state3,
            contentRepository,
            viewingHistory,
            history,
            state4,
        )
    }
}
