/*
 * Runs one pointer gesture for the horizontal seek modifier and claims it only once movement turns
 * mostly horizontal. It reads events in the Initial pass, so it sees changes before child
 * handlers. A drag past touch slop fixes the start position and duration. Later moves are consumed
 * and previewed, and release commits. The fields are per-gesture state reset at the start, and the
 * finally block withdraws any preview on exit.
 */
package app.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.abs
import kotlin.math.max

internal class SeekDragCoroutine(
    private val video: DramaPlayer,
    private val episode: String,
    private val cancelCallback: State<() -> Boolean>,
    private val commitCallback: State<(Long?) -> Unit>,
    private val dragging: MutableState<Boolean>,
    private val previewCallback: State<(Long?) -> Unit>
) {
    /**
     * The down change; it is never updated, so every delta is measured from the press point.
     */
    var previousChange: PointerInputChange? = null
    /**
     * Last previewed target position; null until the drag is accepted, which limits the slop
     * decision to moves before that.
     */
    var pendingVelocity: Long? = null
    /**
     * Playback position when the drag was accepted; every offset is added to it.
     */
    var accumulatedOffset: Long = 0L
    /**
     * Duration read at acceptance; it is the upper clamp for every offset.
     */
    var maxOffset: Long = 0L
    suspend fun AwaitPointerEventScope.invokeWithScope() {
        val scope = this
        // requireUnconsumed = false lets the gesture start even if another handler already
        // consumed the down.
        previousChange = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        // The gesture proceeds only while this callback returns true; by default it returns the
        // current enabled value.
        if (readCancelCallback(cancelCallback)()) {
            try {
                accumulatedOffset = 0L
                pendingVelocity = null
                maxOffset = 0L
                var event = awaitPointerEvent(PointerEventPass.Initial)
                while (true) {
                    if (readCancelCallback(cancelCallback)()) {
                        val prev = previousChange ?: break
                        // Only the first pointer is tracked. A different id or an already-consumed
                        // change ends the gesture without committing.
                        val change = event.changes.firstOrNull() ?: break
                        if (change.id == prev.id && !change.isConsumed) {
                            // Distance from the initial down position
                            val delta = change.position.minus(prev.position)
                            if (pendingVelocity == null) {
                                // Lifting before the drag is accepted ends without commit, even
                                // when the pointer moved past slop.
                                if (!change.pressed) {
                                    break
                                }
                                val slop = scope.viewConfiguration.touchSlop
                                if (max(abs(delta.x), abs(delta.y)) > slop) {
                                    // Vertical or tied movement (|dx| ≤ |dy|), another episode, or
                                    // a false player.isCurrentMediaItemSeekable() leaves the gesture to other handlers.
                                    if (abs(delta.x) <= abs(delta.y) || !video.isCurrentEpisode(episode) || !video.player.isCurrentMediaItemSeekable()) {
                                        break
                                    }
                                    maxOffset = video.player.getDuration()
                                    // A zero or negative duration leaves no range to seek within.
                                    if (maxOffset <= 0L) {
                                        break
                                    }
                                    accumulatedOffset = video.player.getCurrentPosition().coerceIn(0L, maxOffset)
                                } else {
                                    // Still within touch slop: wait for more movement
                                    event = awaitPointerEvent(PointerEventPass.Initial)
                                    continue
                                }
                            }
                            if (video.isCurrentEpisode(episode)) {
                                change.consume()
                                // Delta and slop are passed in dp, so seek speed does not depend
                                // on screen density.
                                val totalOffset = clampSeekOffset(
                                    accumulatedOffset,
                                    maxOffset,
                                    with(scope) { delta.x.toDp().value },
                                    with(scope) { scope.viewConfiguration.touchSlop.toDp().value }
                                )
                                if (!change.pressed) {
                                    // Commit only happens after at least one preview, so
                                    // pendingVelocity is set here and the finally block then also
                                    // calls preview(null).
                                    readCommitCallback(commitCallback)(totalOffset)
                                    break
                                }
                                pendingVelocity = totalOffset
                                setDragging(dragging, true)
                                readPreviewCallback(previewCallback)(totalOffset)
                                event = awaitPointerEvent(PointerEventPass.Initial)
                                continue
                            }
                            // An episode change mid-drag drops the seek without commit.
                            break
                        }
                        break
                    }
                    break
                }
            } finally {
                // Runs on every exit, including cancellation, so a preview that was started is
                // withdrawn.
                if (pendingVelocity != null || readDragging(dragging)) {
                    setDragging(dragging, false)
                    readPreviewCallback(previewCallback)(null)
                }
            }
        }
    }
}
