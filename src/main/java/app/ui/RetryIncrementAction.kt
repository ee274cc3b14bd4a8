/*
 * Click action that raises the counter in a MutableIntState by one on each call; the private
 * helpers read and write intValue.
 */
package app.ui

import androidx.compose.runtime.MutableIntState

internal class RetryIncrementAction(private val counter: MutableIntState) : Function0 <Unit> {
    override fun invoke() {
        // At Int.MAX_VALUE the addition wraps to Int.MIN_VALUE.
        setCounter(this@RetryIncrementAction.counter, getLevel(this@RetryIncrementAction.counter) + 1)
    }
}

private fun getLevel(state: MutableIntState): Int = state.intValue

private fun setCounter(state: MutableIntState, value: Int) {
    state.intValue = value
}
