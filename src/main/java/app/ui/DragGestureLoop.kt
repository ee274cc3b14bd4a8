/*
 * Waits for horizontal drags and adds up each drag's movement. It calls the current dismiss
 * callback when a drag ends more than swipe pixels to the left.
 */
package app.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.DragGestureLoop(
    swipe: Float,
    onSwipeDismiss: State<() -> Unit>
) {
    // The total is reset at start and on cancel; for example, with swipe 100 a total of -150
    // dismisses and -80 does not.
    var totalDrag = 0f
    detectHorizontalDragGestures(
        onDragStart = { totalDrag = 0f },
        onDragEnd = {
            if (totalDrag < -swipe) {
                onSwipeDismiss.value()
            }
        },
        onDragCancel = { totalDrag = 0f },
        onHorizontalDrag = { change, dragAmount ->
            totalDrag += dragAmount
            change.consume()
        }
    )
}
