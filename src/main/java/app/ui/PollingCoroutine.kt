package app.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Consumes every pointer change in the initial pass, forever, so nothing beneath receives input.
 */
internal suspend fun AwaitPointerEventScope.pollForever() {
    // This never returns on its own. It ends only when the enclosing pointer-input coroutine is
    // cancelled.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        event.changes.forEach { it.consume() }
    }
}
