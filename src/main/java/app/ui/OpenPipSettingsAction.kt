/*
 * Click action that first dismisses the dialog, then opens the system picture-in-picture settings
 * screen for this app's package.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class OpenPipSettingsAction(
    private val onDismiss: () -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        // If starting the settings screen throws, the error is dropped and the click ends after
        // the dismiss.
        runCatching {
            context.startActivity(
                Intent(
                    Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
                    Uri.parse("package:${context.packageName}"),
                ),
            )
        }
    }
}
