/*
 * Adds one to an int state on each run: getTotal reads it and setProgress writes count + 1, so 2
 * becomes 3.
 */
package app.ui

import androidx.compose.runtime.MutableIntState

private class IncrementRetryCountAction(
    private val counter: MutableIntState
) : () -> Unit {
    override fun invoke() {
        val count = getTotal(counter)
        setProgress(counter, count + 1)
    }
}

private fun getTotal(state: MutableIntState): Int = state.intValue

private fun setProgress(state: MutableIntState, value: Int) {
    state.intValue = value
}
