/*
 * Increments the shared retry counter by one per call, writing the new value back to the state.
 */
package app.ui

import androidx.compose.runtime.MutableIntState

class RetryCountIncrementActionB(private val counter: MutableIntState) {

    fun incrementRetryCount() {
        counter.intValue = counter.intValue + 1
    }
}
