/*
 * Closes the picker by setting colorPickerOpen to false, so a call while it is closed changes
 * nothing.
 */
package app.ui

import androidx.compose.runtime.MutableState

class HideDialogAction(
    private val colorPickerOpen: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        colorPickerOpen.value = false
    }
}
