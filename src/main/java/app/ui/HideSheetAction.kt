/*
 * Closes the picker by setting speedPickerOpen to false, undoing ShowSheetAction.
 */
package app.ui

import androidx.compose.runtime.MutableState

class HideSheetAction(
    private val speedPickerOpen: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        speedPickerOpen.value = false
    }
}
