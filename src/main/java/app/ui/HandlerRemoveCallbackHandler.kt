/*
 * When invoked with any cause, it drops the runnable's pending posts from the handler.
 */
package app.ui

import android.os.Handler

class HandlerRemoveCallbackHandler(
    private val handler: Handler,
    private val runnable: Runnable,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {

        handler.removeCallbacks(runnable)
    }
}
