/*
 * A runnable that resumes the continuation with Unit only while it is active, which skips
 * cancelled or completed ones.
 */
package app.ui

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RunnableResumer(
    private val continuation: CancellableContinuation<Unit>,
) : Runnable {
    override fun run() {
        if (continuation.isActive)
            continuation.resume(Unit)
    }
}
