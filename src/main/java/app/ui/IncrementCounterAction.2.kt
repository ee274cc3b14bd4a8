/*
 * A click callback that raises a shared Compose int state by one on each invocation. invoke simply
 * delegates to incrementCounter.
 */
package app.ui

import androidx.compose.runtime.MutableIntState

internal class IncrementCounterAction(
    val counter: MutableIntState,
) : Function0<Unit> {
    fun incrementCounter() {
        counter.intValue = counter.intValue + 1
    }

    override fun invoke() {
        incrementCounter()
    }
}
