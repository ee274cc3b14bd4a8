/*
 * Semantics lambda that sets a node's content description to the same text as the back label, for
 * accessibility services.
 */
package app.ui

import androidx.compose.ui.semantics.contentDescription

object ReturnSemanticsAction : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        semantics.contentDescription = "返回"
    }
}
