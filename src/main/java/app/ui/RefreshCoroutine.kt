/*
 * Fetches the playback cursor for the next show and, while the flag is set, installs it if the
 * target cursor points at that show. Unless the next item is already playing, it first saves the
 * player's clamped position into the progress. Failures other than cancellation set an error
 * message instead of propagating.
 */
package app.ui

import app.common.uiMessage
import app.media.ContentRepository
import app.media.PlaybackHistory
import app.media.Show
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine(
    private val show: Show,
    private val player: DramaPlayer,
    private val nextShow: Show,
    private val repository: ContentRepository,
    private val history: PlaybackHistory,
    private val cursorState: androidx.compose.runtime.MutableState<WatchProgress>,
    private val flagState: androidx.compose.runtime.MutableState<Boolean>,
    private val errorState: androidx.compose.runtime.MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The fetch runs first, so a failed fetch leaves the progress and the flag unchanged.
            val cursor = fetchPlaybackCursor(repository, history, nextShow.id)
            if (!cursorState.value.isPlayingNext) {
                cursorState.value = cursorState.value.withPosition(player.exoPlayer.currentPosition.coerceAtLeast(0L))
            }
            if (flagState.value) {
                val target = cursorState.value.targetCursor
                // The flag is cleared only when the cursor is swapped in. If the target is another
                // show or null, the flag stays set.
                if (target?.showId == nextShow.id) {
                    cursorState.value = cursorState.value.withCursor(cursor)
                    flagState.value = false
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not turned into an error message.
            throw e
        } catch (e: Exception) {
            errorState.value = uiMessage("")
        }
    }
}
