package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * No-op block for semantics configuration.
 */
object ClearSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Passing this leaves the receiver's semantics exactly as they were.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Intentionally empty: sets no semantics properties
    }
}
