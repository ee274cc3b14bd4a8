/*
 * On dispose, checkpoints the player's position for the cursor's episode into the history, marking
 * the last episode finished near its end.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import app.media.PlaybackHistory
import app.media.Show

private class PlaybackProgressReporter(
    private val active: Boolean,
    private val show: Show?,
    private val cursor: PlaybackCursor?,
    private val player: DramaPlayer,
    private val episodeNumber: Int,
    private val history: PlaybackHistory,
    private val completed: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        // Saves nothing when inactive, without a show or cursor, or when the player is on another
        // episode.
        if (!active) return
        val current = show ?: return
        val target = cursor ?: return
        if (!player.isCurrentEpisode(target.episodeId)) return
        // Negative positions clamp to 0; with a 60000 ms duration, positions from 58500 on mark
        // the final episode finished.
        val position = player.player.currentPosition.coerceAtLeast(0L)
        // The last episode counts as finished within 1500 ms of its end.
        val finished = episodeNumber == current.episodeCount &&
            player.player.duration > 0 &&
            position >= player.player.duration - 1500
        history.checkpoint(
            current,
            target.episodeId,
            episodeNumber,
            position,
            finished,
            completed,
        )
    }
}
