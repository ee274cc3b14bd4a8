/*
 * Semantics block that marks a node as a traversal group when the captured flag is true, so
 * accessibility traversal finishes its children before moving on.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

class SemanticsToggleBlock(private val value: Boolean) : Function1<SemanticsPropertyReceiver, Unit> {
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.isTraversalGroup = value
    }

    override fun invoke(p1: SemanticsPropertyReceiver) = applySemantics(p1)
}
