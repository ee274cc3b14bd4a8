/*
 * A frame callback that, on the next frame, posts the runnable to the handler. If the post is
 * refused, it resumes the continuation directly so the suspended coroutine does not wait forever.
 */
package app.ui

import android.os.Handler
import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FrameCallbackPoster(
    private val handler: Handler,
    private val runnable: Runnable,
    private val continuation: CancellableContinuation<Unit>,
) : Choreographer.FrameCallback {
    override fun doFrame(timestampNanos: Long) {

        // Handler.post returns false when its looper is quitting, so the runnable would never run.
        if (handler.post(runnable).not()) {
            // The isActive check skips a continuation that was already cancelled or resumed.
            if (continuation.isActive)
                continuation.resume(Unit)
        }
    }
}
