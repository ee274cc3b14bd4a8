/*
 * Draws a bar with two layers, a translucent full-width track and an opaque fill, inside a 24 dp
 * touch area, and turns taps and horizontal drags into positions in milliseconds. While a drag is
 * under way, dragFraction holds the finger's place, takes precedence over positionMs and thickens
 * the bar; it is cleared when the drag ends or is cancelled. The current duration and callbacks
 * are read through rememberUpdatedState, because the pointer handlers are keyed on Unit and are
 * not restarted when those values change.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/**
 * The player's thin progress bar. A drag scrubs (onScrub with each position) and seeks where it is
 * let go; a tap seeks at once. An inactive bar only shows the position.
 */
@Composable
fun ThinSeekBar(
    positionMs: Long,
    durationMs: Long,
    onSeek: (Long) -> Unit,
    modifier: Modifier = Modifier,
    onScrub: (Long) -> Unit = {},
    active: Boolean = true,
) {
    // Null means no drag is in progress; any other value drives the fill and thickens the track.
    var dragFraction by remember { mutableStateOf<Float?>(null) }
    val duration by rememberUpdatedState(durationMs)
    val seek by rememberUpdatedState(onSeek)
    val scrub by rememberUpdatedState(onScrub)
    // coerceAtLeast(1) avoids dividing by zero when the duration is 0. For example, 30000 of
    // 120000 ms gives 0.25, and a position past the end is clamped to 1.
    val fraction = dragFraction ?: (positionMs.toFloat() / durationMs.coerceAtLeast(1L)).coerceIn(0f, 1f)
    // An inactive bar attaches no pointer handlers, so it ignores touches and only follows
    // positionMs.
    val input = if (!active) Modifier else Modifier
        .pointerInput(Unit) {
            // The tap's x divided by the bar's width, clamped, times the duration. For example, a
            // tap at 150 px on a 600 px bar with a 120000 ms duration seeks to 30000.
            detectTapGestures { seek(((it.x / size.width).coerceIn(0f, 1f) * duration).toLong()) }
        }
        .pointerInput(Unit) {
            // Drag start only sets the fraction, and each move calls scrub. Only the drag's end
            // seeks, once, from the last fraction; a cancelled drag seeks nothing.
            detectHorizontalDragGestures(
                onDragStart = { dragFraction = (it.x / size.width).coerceIn(0f, 1f) },
                onDragEnd = {
                    dragFraction?.let { seek((it * duration).toLong()) }
                    dragFraction = null
                },
                onDragCancel = { dragFraction = null },
            ) { change, _ ->
                val at = (change.position.x / size.width).coerceIn(0f, 1f)
                dragFraction = at
                scrub((at * duration).toLong())
            }
        }
    // The 24 dp height is the touch target. The visible lines are 2 dp, or 4 dp while dragging,
    // and are centred vertically by CenterStart.
    Box(modifier.fillMaxWidth().height(24.dp).then(input), contentAlignment = Alignment.CenterStart) {
        val track = if (dragFraction != null) 4.dp else 2.dp
        Box(Modifier.fillMaxWidth().height(track).background(Color.White.copy(alpha = 0.3f)))
        Box(Modifier.fillMaxWidth(fraction).height(track).background(Color.White))
    }
}
