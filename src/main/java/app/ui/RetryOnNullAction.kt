/*
 * With a failure present, delegates to onRetry. With no failure, it clears the error state and
 * raises a retry counter by one.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class RetryOnNullAction(
    private val error: UiRequestFailure?,
    private val onRetry: () -> Unit,
    private val errorState: MutableState<Any>,
    private val retryCount: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        if (error != null) {
            onRetry()
        } else {
            applyTransform(errorState, null)
            // Read, then write back one higher; for example, a count of 2 becomes 3.
            val count = getIntCounter(retryCount)
            setIntCounter(retryCount, count + 1)
        }
    }
}
