/*
 * Closes a picker by setting its shared visibility state to false.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class DismissPickerAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
