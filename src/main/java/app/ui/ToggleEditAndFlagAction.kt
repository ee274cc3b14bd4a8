/*
 * Click action that sets the edit state false, then sets the flag state true through setMigrated.
 */
package app.ui

internal class ToggleEditAndFlagAction(
    private val editState: androidx.compose.runtime.MutableState<Boolean>,
    private val flagState: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        app.ui.setSelectedFlag(editState, false)
        app.ui.setMigrated(flagState, true)
    }
}
