/*
 * Pointer handler for a two-thumb range slider. Each press reads the latest limits and callbacks
 * from State objects, turns the stored range into pixel anchors, and then waits for movement.
 * Horizontal movement picks a thumb and streams positions to the content callback, while mostly
 * vertical movement or consumption by another handler cancels the gesture. On release the range is
 * normalized and sent to the handler callback; any other outcome after setup falls through to the
 * action callback.
 */
package app.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.min

class SkipHandleDragGesture(
    private val reversed: Boolean,
    private val enabledState: State<Boolean>,
    private val windowState: State<TimeWindow>,
    private val startState: State<Long>,
    private val endState: State<Long>,
    private val skipStartState: State<Long>,
    private val skipEndState: State<Long>,
    private val contentState: State<(Long, Long, SkipThumb) -> Unit>,
    private val handlerState: State<(Long, Long) -> Unit>,
    private val actionState: State<() -> Unit>,
) {
    suspend fun AwaitPointerEventScope.handlePress(dragScope: AwaitPointerEventScope = this) {
        val down = awaitFirstDown(requireUnconsumed = false)
        // These early returns come before the try block, so a disabled slider, an empty window or
        // empty limits fire no callback at all.
        if (!enabledState.readBooleanState()) return
        val sliderRange = windowState.readWindowState()
        if (sliderRange.endMs <= sliderRange.startMs) return
        val startLimit = startState.readStartState()
        val endLimit = endState.readEndState()
        if (endLimit <= startLimit) return
        val thumbRadius = with(dragScope) { 12.dp.toPx() }
        // The track is inset by one thumb radius on each side, and the floor of 1 keeps
        // fractionToOffset from dividing by zero.
        val trackLength = (dragScope.size.width - 2f * thumbRadius).coerceAtLeast(1f)
        val skipStart = skipStartState.readLongState()
        val skipEnd = skipEndState.readDurationState()
        val rangeStart = skipStart == 0L && skipEnd == 0L
        // Without a stored range both handles start at the same edge of the window
        var endPx = if (reversed) {
            startLimit.coerceIn(sliderRange.startMs, sliderRange.endMs)
        } else {
            endLimit.coerceIn(sliderRange.startMs, sliderRange.endMs)
        }
        // These hold times in ms despite their names, and both stored values being 0 means no
        // range. With a range, the end is clamped to [start, endLimit], so start 5000 and end 3000
        // give end 5000.
        val startPx = if (rangeStart) endPx else skipStart.coerceIn(startLimit, endLimit)
        if (!rangeStart) endPx = skipEnd.coerceIn(startPx, endLimit)
        val anchorStartPx = toPixelOffset(thumbRadius, sliderRange, trackLength, startPx)
        val anchorEndPx = toPixelOffset(thumbRadius, sliderRange, trackLength, endPx)
        val minGapPx = with(dragScope) { 28.dp.toPx() }
        val hitRadiusPx = with(dragScope) { 28.dp.toPx() }
        val moveThresholdPx = with(dragScope) { 3.dp.toPx() }
        val dragSlop = dragScope.viewConfiguration.touchSlop.coerceAtLeast(with(dragScope) { 8.dp.toPx() })
        val downX = down.position.x
        val downY = down.position.y
        val toStart = downX - anchorStartPx
        val toEnd = downX - anchorEndPx
        val nearHandle = min(abs(toStart), abs(toEnd)) <= hitRadiusPx
        // A press within 28 dp of a handle, on a range whose handles are more than 28 dp apart,
        // reports that thumb at once with the stored values, before any movement; ties go to
        // START.
        if (nearHandle && !rangeStart && anchorEndPx - anchorStartPx > minGapPx) {
            val touched = if (abs(toStart) <= abs(toEnd)) SkipThumb.START else SkipThumb.END
            contentState.readContentState()(skipStart, skipEnd, touched)
        }
        val pointerId = down.id
        var dragHandled = false
        var cancelled = false
        var thumb: SkipThumb? = null
        var draggedStart = startPx
        var draggedEnd = endPx
        try {
            while (true) {
                val event = awaitPointerEvent()
                // If the original pointer is missing from the event, the break below ends the
                // loop.
                val change = event.changes.firstOrNull { it.id == pointerId }
                if (change != null) {
                    if (change.pressed) {
                        if (thumb == null) {
                            if (change.isConsumed) {
                                cancelled = true
                                break
                            }
                            val delta = change.position.x - downX
                            val deltaY = change.position.y - downY
                            val absX = abs(delta)
                            val absY = abs(deltaY)
                            // Example with a 24 px slop: away from a handle, a move of 5 px across
                            // and 30 px down stays below 0.65 × 30; since 30 exceeds both 24 and
                            // 1.4 × 5, the press is cancelled.
                            if (absX < moveThresholdPx || absX < 0.65f * absY) {
                                // Mostly vertical movement cancels the drag
                                if ((!nearHandle && absY > dragSlop && absY > 1.4f * absX) ||
                                    (nearHandle && absY > 1.6f * dragSlop && absX < moveThresholdPx)
                                ) {
                                    cancelled = true
                                    break
                                }
                                continue
                            }
                            // The first qualifying move passes its direction to pickThumb and
                            // moves from the pressed range values.
                            thumb = pickThumb(reversed, rangeStart, downX, anchorStartPx, anchorEndPx, delta, minGapPx)
                            change.consume()
                            val newPx = change.position.x
                            val newValue = fractionToOffset(thumbRadius, trackLength, sliderRange, newPx)
                            val (newStart, newEnd) = moveThumb(thumb, newValue, startPx, endPx, startLimit, endLimit)
                            draggedStart = newStart
                            draggedEnd = newEnd
                            contentState.readContentState()(newStart, newEnd, thumb)
                        } else {
                            change.consume()
                            val newPx = change.position.x
                            val newValue = fractionToOffset(thumbRadius, trackLength, sliderRange, newPx)
                            // Later moves build on the last dragged values, so moveThumb sees the
                            // range as it stands mid-drag.
                            val (newStart, newEnd) = moveThumb(thumb, newValue, draggedStart, draggedEnd, startLimit, endLimit)
                            draggedStart = newStart
                            draggedEnd = newEnd
                            contentState.readContentState()(newStart, newEnd, thumb)
                        }
                        continue
                    }
                    if (thumb != null) {
                        change.consume()
                    } else if (!cancelled && !change.isConsumed) {
                        // A plain tap moves the nearest handle to the tapped position
                        thumb = pickThumb(reversed, rangeStart, downX, anchorStartPx, anchorEndPx, 0f, minGapPx)
                        // The time comes from downX, where the press began, not from where the
                        // finger lifted.
                        val newValue = fractionToOffset(thumbRadius, trackLength, sliderRange, downX)
                        val (newStart, newEnd) = moveThumb(thumb, newValue, startPx, endPx, startLimit, endLimit)
                        draggedStart = newStart
                        draggedEnd = newEnd
                        change.consume()
                    }
                }
                break
            }
            // cancelled is only set while no thumb is chosen, so a started drag reaches this
            // branch whether it ended by release or by the pointer disappearing.
            if (thumb != null && !cancelled) {
                val (finalStart, finalEnd) = normalizeRange(draggedStart, draggedEnd, startLimit, endLimit)
                // Set before the handler is called, so an exception thrown by the handler does not
                // also fire the action callback.
                dragHandled = true
                handlerState.readHandlerState()(finalStart, finalEnd)
            }
        } finally {
            // Runs after a cancelled gesture, a tap consumed elsewhere, or a coroutine cancelled
            // while awaiting events.
            if (!dragHandled) actionState.readActionState()()
        }
    }

    companion object {
        /**
         * Example: padding 30, width 600 and a fraction of 0.25 from timeToFraction give x = 180.
         */
        fun toPixelOffset(padding: Float, window: TimeWindow, trackWidth: Float, timeMs: Long): Float =
            padding + timeToFraction(timeMs, window) * trackWidth

        /**
         * Inverse mapping: x = 180 gives (180 − 30) / 600 = 0.25, and an x inside the left inset
         * clamps to fraction 0.
         */
        fun fractionToOffset(padding: Float, trackWidth: Float, window: TimeWindow, x: Float): Long =
            fractionToTime(((x - padding) / trackWidth).coerceIn(0f, 1f), window)
    }
}

/**
 * Each reader returns the State's current value, so every press sees the latest limits and
 * callbacks.
 */
private fun State<Boolean>.readBooleanState(): Boolean = value

private fun State<TimeWindow>.readWindowState(): TimeWindow = value

private fun State<Long>.readStartState(): Long = value

private fun State<Long>.readEndState(): Long = value

private fun State<Long>.readLongState(): Long = value

private fun State<Long>.readDurationState(): Long = value

private fun State<(Long, Long, SkipThumb) -> Unit>.readContentState(): (Long, Long, SkipThumb) -> Unit = value

private fun State<(Long, Long) -> Unit>.readHandlerState(): (Long, Long) -> Unit = value

private fun State<() -> Unit>.readActionState(): () -> Unit = value
