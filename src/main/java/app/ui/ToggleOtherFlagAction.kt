/*
 * Inverts a boolean state by reading it with readFinished and writing the negation through a
 * private setter.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class ToggleOtherFlagAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setFocused(flag, !readFinished(flag))
    }
}

private fun setFocused(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
