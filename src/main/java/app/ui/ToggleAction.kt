/*
 * Callback that writes, through setMuted, the negation of isSkipping's result for the same Boolean
 * state.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class ToggleAction(
    private val state: MutableState<Boolean>
) : () -> Unit
{

    fun flipFlag() {
        setMuted(state, !isSkipping(state))
    }

    override fun invoke() {
        flipFlag()
    }
}
