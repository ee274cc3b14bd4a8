/*
 * Captures a WatchSnapshot of current playback. It pauses the player, writes the clamped position
 * into whichever cursor is active, and bundles that with the current show id, the flag, up to 32
 * recent shows and the show matching the current cursor.
 */
package app.ui

import app.media.ContentRepository
import app.media.Show

class BuildStateSnapshot(
    private val player: DramaPlayer,
    private val repository: ContentRepository,
    private val cursorState: androidx.compose.runtime.MutableState<WatchProgress>,
    private val flagState: androidx.compose.runtime.MutableState<Boolean>,
    private val recentState: androidx.compose.runtime.MutableState<List<Show>>,
    private val shows: androidx.compose.runtime.MutableState<List<Show>>,
) : () -> WatchSnapshot {
    override fun invoke(): WatchSnapshot {
        // Pausing before reading the position keeps the saved position at the point where playback
        // stops.
        player.exoPlayer.pause()
        val position = player.exoPlayer.currentPosition.coerceAtLeast(0L)
        // Store the current position on whichever cursor is being played.
        val progress = if (cursorState.value.isPlayingNext) {
            cursorState.value.copy(nextCursor = cursorState.value.nextCursor?.copy(positionMs = position))
        } else {
            cursorState.value.copy(currentCursor = cursorState.value.currentCursor?.copy(positionMs = position))
        }
        val showId = repository.currentShow.id
        val flag = flagState.value
        // take(32) keeps the first 32 entries, and shorter lists pass through whole.
        val recent = recentState.value.take(32)
        // The match uses the current cursor even when the next cursor was updated. It is null if
        // there is no cursor or no show with that id.
        val selected = shows.value.firstOrNull { it.id == progress.currentCursor?.showId }
        return WatchSnapshot(showId, progress, flag, recent, selected)
    }
}
