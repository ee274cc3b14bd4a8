/*
 * Stores a given action in shared state, replacing any earlier one.
 */
package app.ui

import androidx.compose.runtime.MutableState

class PlaybackCallback(
    private val inputState: MutableState<(() -> Unit)?>,
) : (() -> Unit) -> Unit {
    override fun invoke(action: () -> Unit) {
        setPendingAction(inputState, action)
    }
}

/**
 * Passing null clears it.
 */
private fun setPendingAction(state: MutableState<(() -> Unit)?>, value: (() -> Unit)?) {
    state.value = value
}
