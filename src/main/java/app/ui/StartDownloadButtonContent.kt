/*
 * Renders the dialog's confirm button. A click allows downloads over mobile data, marks
 * downloading as active and hides the retry prompt. It then starts OfflineDownloadService with the
 * given context, in that order.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.eldetor.app.offline.OfflineDownloadManager
import com.eldetor.app.offline.OfflineDownloadService

internal class StartDownloadButtonContent(
    private val manager: OfflineDownloadManager,
    private val context: Context,
    private val downloadActive: MutableState<Boolean>,
    private val retryVisible: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        // Mobile data is allowed first, so the setting is already stored when the service is
        // started.
        AppDialogButton(
            onClick = {
                manager.setMobileDataAllowed(true)
                updateDownloadActiveValue(downloadActive, true)
                updateRetryVisible(retryVisible, false)
                OfflineDownloadService.Companion.start(context)
            },
            text = DialogButtonContents.confirmLabel(),
        )
    }
}

private fun updateDownloadActiveValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun updateRetryVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
