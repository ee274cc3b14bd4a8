/*
 * Adds one to the shared retry counter each time it is called.
 */
package app.ui

import androidx.compose.runtime.MutableIntState

class RetryCountIncrementAction(private val counter: MutableIntState) {
    fun incrementRetryCount() { counter.intValue += 1 }
}
