/*
 * Adds one to the wrapped int state per call, and Kotlin Int arithmetic wraps past Int.MAX_VALUE.
 */
package app.ui

import androidx.compose.runtime.MutableIntState

private class IncrementCounter(private val counter: MutableIntState) {
    operator fun invoke() { counter.intValue = counter.intValue + 1 }
}
