package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The series' intro and outro editor (PlaybackMode.Skip), under the video in portrait: a slider each
 * (SkipHandleDragGesture: a tap moves the nearer handle there, a drag the handle it picks), 只跳片头,
 * 只跳片尾 and back to the defaults. Each change goes through handleRangeTap to [onChange]; one that
 * doesn't fit the episode of [durationMs] raises the notice instead.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AnimeSkipRangeEditor(ranges: AnimeSkipRanges, durationMs: Long, accent: Color, onChange: (AnimeSkipRanges) -> Unit, onClose: () -> Unit) {
    val invalidState = remember { mutableStateOf(false) }
    // A range spans at most five minutes (AnimeSkipRanges.isValidRange), so each slider does too.
    val longest = minOf(durationMs, 300_000L)
    Column(Modifier.fillMaxWidth().padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SkipRangeSlider("片头", TimeWindow(0L, longest), ranges.introStartMs, ranges.introEndMs, false, accent,
            SkipRangeUpdateHandler(ranges, durationMs, onChange, invalidState))
        SkipRangeSlider("片尾", TimeWindow(durationMs - longest, durationMs), ranges.outroStartMs, ranges.outroEndMs, true, accent,
            EndSkipRangeUpdateHandler(ranges, durationMs, onChange, invalidState))
        if (invalidState.value) Text("时间段无效", color = accent, fontSize = 13.sp)
        // Wraps, so every action stays on a narrow screen.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp), itemVerticalAlignment = Alignment.CenterVertically) {
            ControlLabel("只跳片头", Color.White, ApplyStartSkipAction(ranges, durationMs, onChange, invalidState))
            ControlLabel("只跳片尾", Color.White, ApplyEndSkipAction(ranges, durationMs, onChange, invalidState))
            AppTextButton(DismissThenCallback(null, onChange, durationMs, invalidState), enabled = !ranges.useDefaults) {
                RestoreDefaultsButtonContent(!ranges.useDefaults, accent, Color.White)(this)
            }
            ControlLabel("完成", Color.White, onClose)
        }
    }
}

@Composable
private fun SkipRangeSlider(label: String, window: TimeWindow, startMs: Long, endMs: Long, reversed: Boolean, accent: Color, onSet: (Long, Long) -> Boolean) {
    // The handles while a drag moves them; null shows the stored range.
    val preview = remember { mutableStateOf<Pair<Long, Long>?>(null) }
    val (shownStart, shownEnd) = preview.value ?: (startMs to endMs)
    Text(label + " " + formatClock(shownStart) + "-" + formatClock(shownEnd), color = Color.White, fontSize = 13.sp)
    val gesture = SkipHandleDragGesture(
        reversed, rememberUpdatedState(true), rememberUpdatedState(window), rememberUpdatedState(window.startMs),
        rememberUpdatedState(window.endMs), rememberUpdatedState(startMs), rememberUpdatedState(endMs),
        rememberUpdatedState<(Long, Long, SkipThumb) -> Unit> { start, end, _ -> preview.value = start to end },
        rememberUpdatedState<(Long, Long) -> Unit> { start, end -> preview.value = null; onSet(start, end) },
        rememberUpdatedState<() -> Unit> { preview.value = null },
    )
    Canvas(Modifier.fillMaxWidth().height(32.dp).pointerInput(Unit) { awaitEachGesture { with(gesture) { handlePress() } } }) {
        val radius = 12.dp.toPx()
        val track = (size.width - 2f * radius).coerceAtLeast(1f)
        val y = size.height / 2f
        val from = SkipHandleDragGesture.toPixelOffset(radius, window, track, shownStart)
        val to = SkipHandleDragGesture.toPixelOffset(radius, window, track, shownEnd)
        drawLine(Color.Gray, Offset(radius, y), Offset(size.width - radius, y), 4.dp.toPx())
        drawLine(accent, Offset(from, y), Offset(to, y), 4.dp.toPx())
        drawCircle(accent, radius, Offset(from, y))
        drawCircle(accent, radius, Offset(to, y))
    }
}
