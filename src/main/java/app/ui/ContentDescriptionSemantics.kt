/*
 * Sets the accessibility content description from the visible flag. The flag is read through
 * isPolicyCheckedAlias.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.account.Strings

class ContentDescriptionSemantics(
    private val visible: MutableState<Boolean>
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The flag is read each time the semantics block runs, so the description follows later
        // changes to visible.
        semantics.contentDescription = if (isPolicyCheckedAlias(visible)) Strings.text("") else Strings.text("")
    }
}
