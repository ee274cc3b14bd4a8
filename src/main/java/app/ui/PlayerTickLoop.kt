package app.ui

import androidx.compose.runtime.withFrameMillis

// Waits for the next frame, then runs the action once.
private suspend fun PlayerTickLoop(action: () -> Unit) {
    withFrameMillis { }
    action()
}
