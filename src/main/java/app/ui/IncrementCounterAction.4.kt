/*
 * Each invocation adds one to the shared counter, so 3 becomes 4.
 */
package app.ui

import androidx.compose.runtime.MutableIntState

private class IncrementCounterAction(private val counter: MutableIntState) : () -> Unit {
    override fun invoke() {
        counter.intValue = counter.intValue + 1
    }
}
