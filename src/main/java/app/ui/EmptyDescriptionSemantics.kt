/*
 * A stateless singleton semantics block that assigns one fixed Strings.text result as the content
 * description. It has no fields, so one instance serves every caller.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.account.Strings

object EmptyDescriptionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = Strings.text("")
    }
}
