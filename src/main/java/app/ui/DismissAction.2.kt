/*
 * Click action that sets the dialog state false first, then calls onDismiss only when one was
 * given.
 */
package app.ui

class CloseDialogAction(
    private val onDismiss: (() -> Unit)?,
    private val dialogState: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        app.ui.setSelectedFlag(dialogState, false)
        onDismiss?.invoke()
    }
}
