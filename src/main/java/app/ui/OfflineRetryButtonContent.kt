/*
 * Renders a dialog button with the dismiss label; a click only sets the bars-visible state to
 * false and touches nothing else.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class OfflineRetryButtonContent(
    private val barsVisible: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        AppDialogButton(
            onClick = {
                updateBarsVisible(barsVisible, false)
            },
            text = DialogButtonContents.dismissLabel(),
        )
    }
}
