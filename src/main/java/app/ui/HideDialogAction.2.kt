/*
 * Click action that sets stateA false through setDialogShown.
 */
package app.ui

class HideDialogAction(private val stateA: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        app.ui.setDialogShown(stateA, false)
    }
}
