/*
 * Sets an accessibility state description from a nullable expansion flag: true and false map to
 * expanded and collapsed text keys, while null leaves the semantics untouched.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.SemanticsProperties
import app.account.Strings

class ExpandedStateSemantics(
    private val expanded: Boolean?
) {
    fun applyExpandedSemantics(scope: SemanticsPropertyReceiver) {
        expanded?.let { isExpanded ->
            scope[SemanticsProperties.StateDescription] = Strings.text(
                if (isExpanded) "edition_preferences_expanded" else "edition_preferences_collapsed"
            )
        }
    }
}
