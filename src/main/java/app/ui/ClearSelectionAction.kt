/*
 * Click action that sets the held flag false through setEmptyFlag.
 */
package app.ui

internal class ClearSelectionAction(
    private val flag: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        app.ui.setEmptyFlag(flag, false)
    }
}
