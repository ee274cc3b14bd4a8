/*
 * Click callback that raises the shared counter by one per call.
 */
package app.ui

import androidx.compose.runtime.MutableIntState

class IncrementCounterAction(private val counter: MutableIntState) : () -> Unit {
    override fun invoke() {
        counter.intValue = counter.intValue + 1
    }
}
