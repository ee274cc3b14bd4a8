/*
 * Semantics block that sets the edition_menu text of appTexts as a node's content description,
 * which accessibility services read out.
 */
package app.ui

import app.account.AppTexts
import app.account.Strings
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class EditionMenuSemantics(private val appTexts: AppTexts) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = Strings.textIn(this@EditionMenuSemantics.appTexts, "edition_menu")
    }
}
