/*
 * Turns pointer input on a full-width box into tap, double-tap, edge or centre hold, drag, release
 * and cancel callbacks. Each gesture starts at a first down, and detectTapGesture then decides
 * within the long-press timeout whether the pointer lifted, was disqualified or was still held. A
 * held pointer is followed through SwipeTracker, which turns its y movement into onDrag calls. A
 * lifted pointer waits for a second down to choose between a single and a double tap. Every
 * callback is read through rememberUpdatedState, and `selected` is checked again at each step, so
 * deselecting mid-gesture stops further callbacks.
 */
package app.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.DpSize

/**
 * onCancel defaults to onRelease, so a caller that passes only onRelease gets it for both settle
 * outcomes in the finally block.
 */
@Composable
fun WatchTouchSurface(
    tapKey: String?,
    enabled: Boolean,
    onTap: () -> Unit,
    onDoubleTap: (Offset) -> Unit,
    onHoldEdge: () -> Unit,
    onHoldCenter: () -> Unit,
    onRelease: () -> Unit,
    modifier: Modifier = Modifier,
    onHold: () -> Unit = {},
    selected: Boolean = true,
    onCancel: () -> Unit = onRelease,
    dragEnabled: () -> Boolean = { false },
    onDrag: ((Float, Float) -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit = {},
) {
    val localConfiguration = LocalViewConfiguration.current
    // Same as the local configuration, but with a double-tap window of at most 240 ms.
    val touchViewConfiguration =
        remember(localConfiguration) {
            object : ViewConfiguration {
                override val touchSlop: Float = localConfiguration.touchSlop
                override val longPressTimeoutMillis: Long = localConfiguration.longPressTimeoutMillis
                override val doubleTapTimeoutMillis: Long =
                    localConfiguration.doubleTapTimeoutMillis
                        .coerceAtMost(240L)
                        .coerceAtLeast(
                            localConfiguration.doubleTapMinTimeMillis + 1L,
                        )
                override val doubleTapMinTimeMillis: Long =
                    localConfiguration.doubleTapMinTimeMillis
                override val minimumTouchTargetSize: DpSize = localConfiguration.minimumTouchTargetSize
                override val maximumFlingVelocity: Float = localConfiguration.maximumFlingVelocity
            }
        }
    // The pointerInput block restarts only when tapKey or enabled change, so these wrappers let a
    // running gesture see the latest lambdas and selection without restarting it.
    val currentSelected by rememberUpdatedState(selected)
    val currentOnTap by rememberUpdatedState(onTap)
    val currentOnDoubleTap by rememberUpdatedState(onDoubleTap)
    val currentOnHoldEdge by rememberUpdatedState(onHoldEdge)
    val currentOnHoldCenter by rememberUpdatedState(onHoldCenter)
    val currentOnRelease by rememberUpdatedState(onRelease)
    val currentOnHold by rememberUpdatedState(onHold)
    val currentOnCancel by rememberUpdatedState(onCancel)
    val currentDragEnabled by rememberUpdatedState(dragEnabled)
    val currentOnDrag by rememberUpdatedState(onDrag)

    // This also runs on first composition, so a surface created unselected calls onCancel at once.
    LaunchedEffect(selected) {
        if (!selected) {
            currentOnCancel()
        }
    }

    // Provides the adjusted configuration to the Box and its content in place of the ambient one.
    CompositionLocalProvider(LocalViewConfiguration provides touchViewConfiguration) {
        Box(
            modifier =
                modifier
                    .fillMaxWidth()
                    .pointerInput(tapKey, enabled) {
                        awaitEachGesture {
                            // requireUnconsumed = false lets a down that a child already consumed
                            // still start the gesture, so onHold below fires even when the
                            // consumed check then ends it.
                            val initialDown =
                                awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Main)
                            if (!currentSelected) return@awaitEachGesture
                            currentOnHold()
                            if (initialDown.isConsumed) return@awaitEachGesture
                            initialDown.consume()
                            // The tracker is created before the try, so the finally block can
                            // always settle it, even after an early return or when the coroutine
                            // is cancelled on a key change.
                            val swipeTracker = SwipeTracker(initialDown.position.y)
                            try {
                                when (
                                    val result =
                                        detectTapGesture(
                                            timeoutMillis = viewConfiguration.longPressTimeoutMillis,
                                            pointerId = initialDown.id.value,
                                            onTap = swipeTracker::updateOffset,
                                        )
                                ) {
                                    // The pointer stayed down past the long-press timeout without
                                    // lifting or being disqualified.
                                    TapResult.Timeout -> {
                                        if (!currentSelected) {
                                            return@awaitEachGesture
                                        }
                                        // Splits the width into thirds. For a width of 300, x <
                                        // 100 or x > 200 is an edge hold, and 100 to 200 inclusive
                                        // is the centre.
                                        if (initialDown.position.x < size.width / 3f || initialDown.position.x > size.width * 2f / 3f) {
                                            currentOnHoldEdge()
                                        } else {
                                            currentOnHoldCenter()
                                        }
                                        swipeTracker.begin(currentDragEnabled())
                                        // Follow the held pointer until every pointer is up.
                                        do {
                                            // The Initial pass delivers events here before
                                            // children, and consuming every change below keeps
                                            // children from acting on the held gesture.
                                            val event = awaitPointerEvent(PointerEventPass.Initial)
                                            if (!currentSelected) break
                                            val pressedCount = event.changes.count { it.pressed }
                                            // A second pressed pointer commits the tracker; when
                                            // commit reports true, the gesture is cancelled once
                                            // and drag deltas stop.
                                            if (pressedCount > 1 && swipeTracker.commit()) {
                                                currentOnCancel()
                                            }
                                            event.changes.forEach { it.consume() }
                                            if (!swipeTracker.isCommitted()) {
                                                // Prefers the pointer that started the gesture and
                                                // falls back to the first change if it is absent
                                                // from this event.
                                                val sampleChange =
                                                    event.changes.firstOrNull { it.id == initialDown.id }
                                                        ?: event.changes.firstOrNull()
                                                if (sampleChange != null) {
                                                    val delta =
                                                        swipeTracker.drag(sampleChange.position.y, currentDragEnabled())
                                                    if (delta != null) {
                                                        // onDrag receives the tracker's delta together with
                                                        // the touch slop.
                                                        currentOnDrag?.invoke(delta, viewConfiguration.touchSlop)
                                                    }
                                                }
                                            }
                                        } while (event.changes.any { it.pressed })
                                        // Release is only reached when the hold was not committed
                                        // and the surface is still selected.
                                        if (currentSelected && !swipeTracker.isCommitted()) {
                                            swipeTracker.release()
                                        }
                                    }
                                    // Multi-touch, consumption or leaving the bounds ended the
                                    // press; the finally block still settles the tracker.
                                    TapResult.Ignored -> Unit
                                    is TapResult.Pressed -> {
                                        // The pointer lifted before the long-press timeout.
                                        result.change.consume()
                                        if (!currentSelected) return@awaitEachGesture
                                        // Returns null when no qualifying second down arrives
                                        // within the double-tap window, which makes this a single
                                        // tap.
                                        val longPressChange = waitForLongPress(result.change)
                                        if (longPressChange == null) {
                                            if (currentSelected) {
                                                currentOnTap()
                                            }
                                        } else {
                                            if (!currentSelected) return@awaitEachGesture
                                            // A second down counts as a fresh press, so onHold
                                            // fires again.
                                            currentOnHold()
                                            longPressChange.consume()
                                            when (
                                                val secondResult =
                                                    detectTapGesture(
                                                        timeoutMillis = viewConfiguration.longPressTimeoutMillis,
                                                        pointerId = longPressChange.id.value,
                                                    )
                                            ) {
                                                is TapResult.Pressed -> {
                                                    secondResult.change.consume()
                                                    if (currentSelected) {
                                                        // Reports the position where the second press
                                                        // lifted.
                                                        currentOnDoubleTap(secondResult.change.position)
                                                    }
                                                }
                                                // The second press was held past the timeout, so it
                                                // counts as a single tap, and its remaining events
                                                // are swallowed until every pointer is up.
                                                TapResult.Timeout -> {
                                                    if (currentSelected) {
                                                        currentOnTap()
                                                    }
                                                    waitForUp()
                                                }
                                                TapResult.Ignored -> {
                                                    if (currentSelected) {
                                                        currentOnTap()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } finally {
                                // Runs on every exit path, including cancellation, so each gesture
                                // ends in at most one onRelease or onCancel as the tracker's
                                // outcome decides.
                                when (swipeTracker.settle()) {
                                    SwipeOutcome.Release -> currentOnRelease()
                                    SwipeOutcome.Cancel -> currentOnCancel()
                                    else -> Unit
                                }
                            }
                        }
                    },
            content = content,
        )
    }
}

// Waits for a second down that comes after the double-tap minimum time, within the double-tap timeout.
private suspend fun AwaitPointerEventScope.waitForLongPress(firstUp: PointerInputChange): PointerInputChange? =
    withTimeoutOrNull(
        viewConfiguration.doubleTapTimeoutMillis,
    ) {
        // Downs before this uptime are skipped, not rejected. With a first up at 1000 and a 40 ms
        // minimum, a down at 1020 is ignored and waiting continues, still bounded by the one
        // overall timeout.
        val minUptime = firstUp.uptimeMillis + viewConfiguration.doubleTapMinTimeMillis
        var nextDown: PointerInputChange
        do {
            // requireUnconsumed = true ignores downs that a child has already consumed.
            nextDown =
                awaitFirstDown(requireUnconsumed = true, pass = PointerEventPass.Main)
        } while (nextDown.uptimeMillis < minUptime)
        nextDown
    }

/**
 * Consumes every change on the Initial pass, ahead of children, until no pointer is pressed.
 */
private suspend fun AwaitPointerEventScope.waitForUp() {
    do {
        val event = awaitPointerEvent(pass = PointerEventPass.Initial)
        event.changes.forEach { it.consume() }
    } while (event.changes.any { it.pressed })
}

/**
 * Returns Pressed when all changes lift together, Ignored on multi-touch, on a consumed or
 * out-of-bounds change, or on a final-pass consumption, and Timeout if timeoutMillis passes first.
 * onTap receives the tracked pointer's y on each event before these checks.
 */
private suspend fun AwaitPointerEventScope.detectTapGesture(
    timeoutMillis: Long,
    pointerId: Long,
    onTap: ((Float) -> Unit)? = null,
): TapResult =
    withTimeoutOrNull(timeoutMillis) {
        do {
            // On the Main pass, children have already handled the event, so their consumption is
            // visible in the check below.
            val event = awaitPointerEvent(PointerEventPass.Main)
            val pressedCount = event.changes.count { it.pressed }
            if (pressedCount > 1) {
                return@withTimeoutOrNull TapResult.Ignored
            }
            // Follows pointerId when present and otherwise samples the first change.
            val sampleChange = event.changes.firstOrNull { it.id.value == pointerId } ?: event.changes.firstOrNull()
            if (sampleChange != null) {
                onTap?.invoke(sampleChange.position.y)
            }
            // All changes are up here, so the first one stands for the whole lift.
            if (event.changes.all { it.changedToUp() }) {
                return@withTimeoutOrNull TapResult.Pressed(event.changes[0])
            }

            // extendedTouchPadding widens the bounds, so a pointer slightly outside the surface
            // still counts as inside.
            val outOfBounds = event.changes.any { it.isConsumed || it.isOutOfBounds(size, extendedTouchPadding) }
            if (outOfBounds) {
                return@withTimeoutOrNull TapResult.Ignored
            }

            // A consumption on the final pass cancels the tap.
            val finalEvent = awaitPointerEvent(pass = PointerEventPass.Final)
            if (finalEvent.changes.any { it.isConsumed }) {
                break
            }
        } while (true)
        // Reached only through the break above, when something consumed the event on the Final
        // pass.
        TapResult.Ignored
    } ?: TapResult.Timeout
