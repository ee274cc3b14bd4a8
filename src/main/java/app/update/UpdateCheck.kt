package app.update

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * An effect that runs a polling loop when this update check is enabled.
 *
 * @param controller the update controller
 * @param enabled whether the update check is enabled
 */
@Composable
internal fun checkAutomatically(controller: UpdateController, enabled: Boolean) {
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    // The keys restart the effect when enabled changes; isInForeground is read only at launch.
    LaunchedEffect(controller, lifecycleOwner, enabled) {
        if (enabled && controller.isInForeground) {
            // Polls only while the lifecycle is at least resumed.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Cancelled when the lifecycle drops below resumed, then restarted from scratch on
                // resume.
                pollingLoop(controller)
            }
        }
    }
}
