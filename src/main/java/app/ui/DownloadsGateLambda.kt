/*
 * Runs only while the ready flag, read through isLocked, is false. It then sets the prompted flag
 * if isAvailable reports the available state true, and the requested flag otherwise.
 */
package app.ui

import androidx.compose.runtime.MutableState

class DownloadsGateLambda(
    private val ready: MutableState<Boolean>,
    private val available: MutableState<Boolean>,
    private val prompted: MutableState<Boolean>,
    private val requested: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        val storageReady: Boolean = isLocked(ready)
        if (!storageReady) {
            val hasToken: Boolean = isAvailable(available)
            if (hasToken) {
                setPrompted(prompted, true)
            } else {
                setRequested(requested, true)
            }
        }
    }
}
