package app.update

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.AppDialog
import app.ui.AppDialogButton

/** The update dialog: which version is installed and which is offered, and how to get it. */
object UpdateDialog {
    /**
     * [mandatory] hides the close button. While [downloading], [progress] shows; [verified] says the
     * link is the app's own CDN, and only then does [canUpdate] enable the update button.
     */
    @JvmStatic
    @Composable
    fun show(
        installed: InstalledVersion,
        policy: ForceUpdatePolicy,
        mandatory: Boolean,
        message: String,
        onUpdate: () -> Unit,
        onClose: () -> Unit,
        onOpenLink: () -> Unit,
        downloading: Boolean = false,
        downloaded: Boolean = false,
        progress: Float = 0f,
        failed: Boolean = false,
        onInstall: (() -> Unit)? = null,
        onRetry: (() -> Unit)? = null,
        title: String,
        actionLabel: String,
        verified: Boolean,
        canUpdate: Boolean,
    ) {
        AppDialog(
            onDismissRequest = { if (!mandatory) onClose() },
            confirmButton = {
                when {
                    downloaded && onInstall != null -> AppDialogButton(onInstall, actionLabel)
                    failed && onRetry != null -> AppDialogButton(onRetry, actionLabel)
                    else -> AppDialogButton(onClick = if (verified) onUpdate else onOpenLink, enabled = canUpdate && !downloading) { Text(actionLabel) }
                }
            },
            dismissButton = if (mandatory) null else ({ AppDialogButton(onClose, "×") }),
            title = title,
            text = listOf("${installed.name} (${installed.versionCode})", policy.notes, message).filter { it.isNotBlank() }.joinToString("\n"),
            dismissOnClickOutside = !mandatory,
        ) {
            if (downloading) LinearProgressIndicator(progress = { progress })
        }
    }
}
