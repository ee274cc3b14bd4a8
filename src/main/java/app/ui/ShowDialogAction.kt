/*
 * Expands the sheet by setting sheetExpanded to true, and BackAction collapses it again.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ShowDialogAction(
    private val sheetExpanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        sheetExpanded.value = true
    }
}
