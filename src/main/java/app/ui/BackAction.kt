/*
 * Handles back presses: an expanded sheet is collapsed first, and onBack runs only when the sheet
 * is already collapsed.
 */
package app.ui

import androidx.compose.runtime.MutableState

class BackAction(
    private val onBack: () -> Unit,
    private val sheetExpanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        if (sheetExpanded.value) {
            sheetExpanded.value = false
        } else {
            onBack()
        }
    }
}
