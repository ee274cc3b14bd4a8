/*
 * Composable close button; clicking it sets the held boolean state to false through setEmptyFlag.
 */
package app.ui

internal class ActionIconContent(
    private val flag: androidx.compose.runtime.MutableState<Boolean>
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override operator fun invoke() {
        AppDialogButton(
            onClick = { app.ui.setEmptyFlag(flag, false) },
            content = app.ui.DialogButtonContents.close()
        )
    }
}
