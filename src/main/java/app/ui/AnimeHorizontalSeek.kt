/*
 * Adds a horizontal drag-to-seek gesture to a modifier and draws a time and progress overlay for
 * the target position. Each gesture goes to a fresh SeekDragCoroutine. While dragging, it reports
 * the target through preview. On release, it reports it through commit. It calls preview(null)
 * when the drag ends. The shared dragging flag lets the enabled effect withdraw a preview that a
 * gesture left open.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToLong
import kotlin.math.sign

@Composable
fun Modifier.animeHorizontalSeek(
    episode: String,
    video: DramaPlayer,
    enabled: Boolean,
    preview: (Long?) -> Unit,
    commit: (Long?) -> Unit,
    cancelCallback: () -> Boolean = { enabled }
): Modifier {
    // Holding the lambdas in updated state lets the running gesture coroutine call the latest
    // callbacks without restarting pointerInput on each recomposition.
    val previewState = rememberUpdatedState(preview)
    val commitState = rememberUpdatedState(commit)
    val cancelState = rememberUpdatedState(cancelCallback)
    // Reset per episode and player; the gesture sets it true once it has sent a preview.
    val dragging = remember(episode, video) { mutableStateOf(false) }
    // Disabling mid-drag clears the flag and withdraws the preview here, because the gesture only
    // re-checks its callback on its next pointer event.
    LaunchedEffect(enabled) { if (!enabled && readDragging(dragging)) { setDragging(dragging, value = false); readPreviewCallback(previewState)(null) } }
    // Changing the episode, the player wrapper or its player restarts gesture handling and drops
    // any gesture in progress.
    return pointerInput(episode, video, video.player) {
        awaitEachGesture {
            SeekDragCoroutine(
                video = video,
                episode = episode,
                cancelCallback = cancelState,
                commitCallback = commitState,
                dragging = dragging,
                previewCallback = previewState
            ).run { invokeWithScope() }
        }
    }
}

internal fun readCancelCallback(state: State<() -> Boolean>): () -> Boolean = state.value

internal fun readCommitCallback(state: State<(Long?) -> Unit>): (Long?) -> Unit = state.value

internal fun readDragging(state: MutableState<Boolean>): Boolean = state.value

internal fun readPreviewCallback(state: State<(Long?) -> Unit>): (Long?) -> Unit = state.value

internal fun setDragging(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Only drag distance beyond slop counts, at 1000 per unit, keeping the drag's sign. Origin 10_000,
 * duration 60_000, drag -50, slop 8 gives a shift of -42_000, clamped to 0. A drag of 40 gives
 * 42_000. A negative duration collapses the range to 0.
 */
internal fun clampSeekOffset(origin: Long, duration: Long, dragDistance: Float, slop: Float): Long {
    val shift = (max(abs(dragDistance) - slop, 0f) * dragDistance.sign * 1000.0).roundToLong()
    return (origin + shift).coerceIn(0L, duration.coerceAtLeast(0L))
}

@Composable
fun AnimeSeekPreview(position: Long, duration: Long, modifier: Modifier) {
    Column(
        modifier.background(Color.Black.copy(alpha = .66f), RoundedCornerShape(5.dp)).padding(horizontal = 18.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(formatTime(position) + "/" + formatTime(duration), color = Color.White, fontSize = 14.sp)
        Spacer(Modifier.height(6.dp))
        Box(Modifier.width(96.dp).height(3.dp).background(Color.White.copy(alpha = .35f))) {
            // Duration is floored at 1 so zero cannot divide; 30_000 of 120_000 fills 24 of the 96
            // dp.
            Box(Modifier.fillMaxWidth((position.toFloat() / max(duration, 1L).toFloat()).coerceIn(0f, 1f)).fillMaxHeight().background(Color.White))
        }
    }
}

private fun formatTime(position: Long): String {
    // Milliseconds become whole seconds, with negatives shown as zero. Under an hour prints mm:ss,
    // otherwise h:mm:ss, so 3_725_000 gives 01:02:05.
    val value = (position.coerceAtLeast(0L) / 1000L)
    return if (value < 3_600L) String.format("%02d:%02d", value / 60L, value % 60L) else String.format("%02d:%02d:%02d", value / 3_600L, value / 60L % 60L, value % 60L)
}
