package app.ui

import app.account.Strings

/**
 * The mini window's permission dialog (MiniPlayerPermissionDialog): the app's dialog buttons, and
 * a title and message that are hidden strings, read when the dialog shows.
 */
internal object SyncPolicy {
    val dialogStyle = PipDialogStyle

    object PipDialogStyle {
        fun confirmLabel() = DialogButtonContents.confirm()

        fun dismissLabel() = DialogButtonContents.dismiss()

        fun title() = Strings.text("pip_permission_title")

        fun message() = Strings.text("pip_permission_message")
    }
}
