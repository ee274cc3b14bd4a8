/*
 * Sets the receiving semantics node's content description to whatever Strings.text returns for an
 * empty string argument.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.account.Strings

object DescriptionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
            props.contentDescription = Strings.text("")
        }
}
