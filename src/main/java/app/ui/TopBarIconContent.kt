/*
 * Composable clear button; clicking it writes an empty string to the text state through
 * setSortKey.
 */
package app.ui

internal class TopBarIconContent(private val text: androidx.compose.runtime.MutableState<String>) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override operator fun invoke() {
        AppDialogButton(
            onClick = { app.ui.setSortKey(text, "") },
            content = app.ui.DialogButtonContents.clear()
        )
    }
}
