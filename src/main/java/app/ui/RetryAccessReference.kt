/*
 * Wraps retryAccess as a no-argument function, forwarding its two generic states and the counter
 * in the order given.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class RetryAccessReference(
    private val stateA: MutableState<Any?>,
    private val stateB: MutableState<Any?>,
    private val counter: MutableIntState
) : () -> Unit {
    override fun invoke() {
        retryAccess(stateA, stateB, counter)
    }
}
