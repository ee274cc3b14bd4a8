/*
 * Draws a thin seek bar from a timeline State. PlaybackTimelineContent supplies each value, and
 * its position, duration and buffered time feed WatchControls.ThinSeekBar. A seek calls seekTo on
 * the player directly, while drag-state changes go to scrubTo along with the dragging, fraction,
 * pending-seek and snapshot states.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SeekBarOverlayContent(
    private val progress: State<Long>,
    private val showBuffer: Boolean,
    private val locked: Boolean,
    private val player: DramaPlayer,
    private val dragging: MutableState<Boolean>,
    private val seekFraction: MutableState<Float>,
    private val pendingSeek: MutableState<Long?>,
    private val progressSnapshot: MutableState<Long>,
) {
    @Composable
    fun composeOverlay() {
        PlaybackTimelineContent(progress) { value ->
            WatchControls.ThinSeekBar(
                positionMs = value.position,
                durationMs = value.duration,
                bufferedMs = if (showBuffer) value.buffered else 0L,
                modifier = Modifier.then(
                    if (locked) Modifier
                    else Modifier.background(seekBarBackground())
                ).padding(horizontal = 16.dp),
                onSeek = { player.player.seekTo(it) },
                active = !locked,
                onDragState = { scrubTo(player, dragging, seekFraction, pendingSeek, progressSnapshot, it) },
            )
        }
    }
}
