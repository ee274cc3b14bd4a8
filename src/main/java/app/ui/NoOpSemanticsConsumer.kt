/*
 * Semantics block that sets no properties and adds nothing to the node.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object NoOpSemanticsConsumer : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
