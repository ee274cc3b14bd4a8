/*
 * Sets the boolean state to false first, then calls onDone, so onDone sees the flag already
 * cleared.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ClearFlagThenCallback(
    private val onDone: () -> Unit,
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        this.state.value = false
        this.onDone()
    }
}
