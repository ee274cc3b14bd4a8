/*
 * Seeks the captured ExoPlayer to the given position with no checks.
 */
package app.ui

import androidx.media3.exoplayer.ExoPlayer

class SeekOnlyAction(
    private val player: ExoPlayer,
) : Function1<Long, Unit> {
    override fun invoke(position: Long) {
        player.seekTo(position)
    }
}
