/*
 * A callback that raises the given Compose int state by one.
 */
package app.ui

import androidx.compose.runtime.MutableIntState

private class IncrementAction(private val counter: MutableIntState) : () -> Unit {
    override fun invoke() {
        counter.intValue = counter.intValue + 1
    }
}
