/*
 * Click action that sets the edit state false through setSelectedFlag.
 */
package app.ui

class ToggleEditAction(private val editState: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        app.ui.setSelectedFlag(editState, false)
    }
}
