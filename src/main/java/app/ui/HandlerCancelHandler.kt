/*
 * A cancellation handler that removes the pending runnable from the handler on any cause.
 */
package app.ui

import android.os.Handler

class HandlerCancelHandler(
    private val handler: Handler,
    private val runnable: Runnable,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        handler.removeCallbacks(runnable)
    }
}
