/*
 * Sets the semantics content description, which accessibility services read, to the localized
 * string stored under a fixed key.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.account.Strings

object CopyLabelSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = Strings.text("copy_169505419022")
    }
}
