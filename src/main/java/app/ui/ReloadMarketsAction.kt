package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.DrawerState

private class ReloadMarketsAction(
    private val scope: CoroutineScope,
    private val progress: DrawerState
) : () -> Unit {
    override fun invoke() {
        // Fire-and-forget: the work runs in scope, and invoke returns before open() completes.
        scope.launch {
            progress.open()
        }
    }
}
