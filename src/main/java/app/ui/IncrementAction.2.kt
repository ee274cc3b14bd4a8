/*
 * Adds one to the given counter each time it is invoked, for example 0 becomes 1.
 */
package app.ui

import androidx.compose.runtime.MutableIntState

private class IncrementAction(private val counter: MutableIntState) : Function0<Unit> {
    override fun invoke() {
        setCountOf(counter, countOf(counter) + 1)
    }
}
