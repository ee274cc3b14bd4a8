package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * As an object, every use shares one instance.
 */
object EmptySemantics : (SemanticsPropertyReceiver) -> Unit {
    // Sets no properties, so clearAndSetSemantics leaves the node without semantics.
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
