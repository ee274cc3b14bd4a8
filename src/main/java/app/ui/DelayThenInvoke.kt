package app.ui

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope

class DelayThenInvoke(
    private val action: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Let the next frame pass before running the action.
        withFrameNanos(EmptyLongAction)
        action()
    }
}
