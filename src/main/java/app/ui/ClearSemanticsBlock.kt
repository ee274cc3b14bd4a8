/*
 * Supplies a semantics block that leaves the receiver untouched, setting no properties.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object ClearSemanticsBlock : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Empty
    }
}
