/*
 * Semantics block that writes the captured selected flag onto the node; LazyListItemContent
 * remembers one per selection state.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected

class SelectedSemantics(
    private val selected: Boolean
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.selected = this.selected
    }
}
