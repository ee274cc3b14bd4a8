/*
 * Coroutine body that drops the stored overlay job when its key differs from the id of the current
 * danmaku playback state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.Progress
import kotlinx.coroutines.CoroutineScope

class ClearMismatchedIdCoroutine(
    private val overlayJobState: MutableState<Pair<String, Progress>?>,
    private val danmakuState: MutableState<PlaybackState?>
) {

    suspend fun CoroutineScope.runCoroutine() {
        val entry = fetchOverlayJob(overlayJobState)
        val currentKey = entry?.first
        val item = fetchDanmakuState(danmakuState)
        // When both the entry and the playback state are null, both sides are null and the job is
        // kept.
        if (currentKey != item?.id) {
            replaceOverlayJob(overlayJobState, null)
        }
    }
}
