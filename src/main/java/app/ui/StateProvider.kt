/*
 * Returns the ViewTracker held in state; the non-null cast throws if state holds null or a value
 * of another type.
 */
package app.ui

import androidx.compose.runtime.MutableState

class StateProvider(
    private val state: MutableState<Any?>,
) : () -> ViewTracker {
    override fun invoke(): ViewTracker {
        return readTracker(state)
    }
}

private fun readTracker(state: MutableState<Any?>): ViewTracker = state.value as ViewTracker
