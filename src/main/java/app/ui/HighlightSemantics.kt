package app.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Mirrors a highlighted boolean into the Selected semantics property for screen readers. */
class HighlightSemantics(
    private val highlighted: Boolean,
) {
    /** Writes [highlighted] into [semantics]'s Selected property. */
    fun applyHighlight(semantics: SemanticsPropertyReceiver) { semantics[SemanticsProperties.Selected] = highlighted }
}
