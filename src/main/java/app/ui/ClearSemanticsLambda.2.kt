package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Empty semantics block used with clearAndSetSemantics. */
object ClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Sets no properties, so the cleared node exposes no semantics at all.
     */
    override fun invoke(p1: SemanticsPropertyReceiver) {
    }
}
