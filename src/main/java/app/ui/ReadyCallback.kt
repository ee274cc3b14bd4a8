package app.ui

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import upnp.CastDeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

/** Clears the session and releases the cast connection when the effect is disposed. */
internal class ReadyCallback(
    private val onReady: (CastSession?) -> Unit,
    private val cast: CastDeviceManager
) : DisposableEffectResult {
    override fun dispose() {
        // The session is cleared synchronously, before the background release starts.
        onReady(null)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                withTimeout(4_500) { cast.clearSelection() }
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
