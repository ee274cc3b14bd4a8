/*
 * Zero-argument callback that reads the counter via getIntStateValue and writes back that value
 * plus one.
 */
package app.ui

import androidx.compose.runtime.MutableIntState

internal class IncrementCounterAction(
    val counter: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        val count = getIntStateValue(counter)
        setIntStateValue(counter, count + 1)
    }
}
