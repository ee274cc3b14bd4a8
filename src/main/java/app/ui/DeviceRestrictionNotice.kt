/*
 * Exposes the current device block as a UI failure, or null when no block is present. The state is
 * filled synchronously at first composition, then refreshed by a lifecycle-bound polling loop.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.attest.BlockTrackerHolder
import app.ui.UiRequestFailure
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Polls the current device restriction once a second while the lifecycle is at least STARTED.
 */
@Composable
fun rememberDeviceRestrictionFailure(): State<UiRequestFailure?> {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    val state = remember {
        // Computed at first composition, so callers see the current block before the first poll
        // runs.
        mutableStateOf(BlockTrackerHolder.blockTracker.currentBlock()?.let { ErrorHandler2.describeError(it, true, false) })
    }

    LaunchedEffect(lifecycle) {
        // The loop is cancelled whenever the lifecycle drops below STARTED and relaunched on
        // return. Keying the effect on lifecycle restarts it if the owner changes.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            while (isActive) {
                state.value = BlockTrackerHolder.blockTracker.currentBlock()?.let { ErrorHandler2.describeError(it, true, false) }
                delay(1000L)
            }
        }
    }

    return state
}
