/*
 * A cancellation handler that removes both a pending Choreographer frame callback and a handler
 * runnable, whatever the cause passed in.
 */
package app.ui

import android.os.Handler
import android.view.Choreographer

class FrameCallbackCancelHandler(
    private val dramaPlayer: DramaPlayer,
    private val handler: Handler,
    private val runnable: Runnable,
    private val frameCallback: Choreographer.FrameCallback,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Choreographer.getInstance throws on a thread without a Looper, so the failure is
        // swallowed and the handler removal below still runs.
        runCatching {

            Choreographer.getInstance().removeFrameCallback(frameCallback)
        }

        handler.removeCallbacks(runnable)
    }
}
