package app.ui

import androidx.compose.ui.input.pointer.PointerInputScope

// Consumes every pointer event so nothing underneath receives it.
internal suspend fun PointerInputScope.invokeCollectScope() {
    // Loops until the coroutine is cancelled and never returns normally.
    awaitPointerEventScope {
        while (true) {
            awaitPointerEvent().changes.forEach { it.consume() }
        }
    }
}
