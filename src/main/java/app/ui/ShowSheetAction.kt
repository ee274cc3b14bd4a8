/*
 * Opens the picker by setting speedPickerOpen to true, and HideSheetAction closes it.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ShowSheetAction(
    private val speedPickerOpen: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        speedPickerOpen.value = true
    }
}
