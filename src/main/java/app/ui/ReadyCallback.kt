package app.ui

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import upnp.CastDeviceManager

/** Clears the session and releases the cast connection when the effect is disposed. */
private class ReadyCallback(
    private val onReady: (CastSession?) -> Unit,
    private val cast: CastDeviceManager
) : DisposableEffectResult {
    override fun dispose() {
        // The session is cleared synchronously, before the background release starts.
        onReady(null)
        CoroutineScope(I3.Y_2.b()).launch {
            try {
                I3.R0_2.d(4_500) { cast.clearSelection() }
            } catch (e: Exception) {
                // A failed clear still closes the sockets below.
            } finally {
                // Runs whether clearSelection succeeds or throws, so sockets are closed either
                // way.
                cast.closeAllSockets()
            }
        }
    }
}
