/*
 * Drives a slider from raw pointer input: the first touch and each later move of that same pointer
 * are mapped to a value in range, snapped to steps when stateIndex is positive, and passed to the
 * callback currently held in sliderState.
 */
package app.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

suspend fun AwaitPointerEventScope.runSliderAnimation(
    range: ClosedFloatingPointRange<Float>,
    stateIndex: Int,
    sliderState: State<(Float) -> Unit>
) {
    val first = awaitFirstDown()
    // Both ends of the track are inset by 12dp, converted to pixels for the current density.
    val start = 12.dp.toPx()
    updateSliderValue(
        start = start,
        range = range,
        stateIndex = stateIndex,
        sliderState = sliderState,
        position = first.position.x
    )
    // Consuming the down stops other pointer handlers from also acting on this touch.
    first.consume()
    do {
        val event = awaitPointerEvent()
        // Only the pointer that began the drag is followed, and the loop ends if it no longer
        // appears in an event.
        val change = event.changes.firstOrNull { it.id == first.id } ?: break
        updateSliderValue(
            start = start,
            range = range,
            stateIndex = stateIndex,
            sliderState = sliderState,
            position = change.position.x
        )
        // The loop runs until this pointer is lifted, and the release event still updates the
        // value before it exits.
        change.consume()
    } while (change.pressed)
}

fun AwaitPointerEventScope.updateSliderValue(
    start: Float,
    range: ClosedFloatingPointRange<Float>,
    stateIndex: Int,
    sliderState: State<(Float) -> Unit>,
    position: Float
) {
    // Track is inset by `start` on both sides of the pointer area
    val fraction = ((position - start) / (size.width - 2 * start)).coerceIn(0.0f, 1.0f)
    // Linear mapping, so range 1..5 with fraction 0.25 gives 1 + 0.25 * 4 = 2.
    var value = range.start + fraction * (range.endInclusive - range.start)
    if (stateIndex > 0) {
        // Snap to the nearest of (stateIndex + 1) equal divisions of the range
        val min = range.start
        val normalized = (value - range.start) / (range.endInclusive - range.start)
        val divisions = (stateIndex + 1).toFloat()
        // For range 0..10 and stateIndex 4 there are 5 divisions, so 3.3 becomes 0.33 * 5 = 1.65,
        // which rounds to 2, giving 2 * 10 / 5 = 4.
        value = (normalized * divisions).roundToInt() * (range.endInclusive - range.start) / divisions + min
    }
    // The callback is read from the State on each call, so the latest lambda is used.
    sliderState.value(value)
}
