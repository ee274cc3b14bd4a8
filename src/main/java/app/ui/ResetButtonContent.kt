/*
 * Renders the dialog's cancel button: a click only sets the retry-visible state to false. Unlike
 * StartDownloadButtonContent, it leaves the mobile-data setting and the download service
 * untouched.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ResetButtonContent(
    private val retryVisible: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        AppDialogButton(
            onClick = {
                updateRetryVisible(retryVisible, false)
            },
            text = DialogButtonContents.cancelLabel(),
        )
    }
}

private fun updateRetryVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
