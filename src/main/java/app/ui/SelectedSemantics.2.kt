package app.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Writes [selected] into a [SemanticsPropertyReceiver]'s Selected property. */
class SelectedSemanticsWriter(
    private val selected: Boolean,
) {
    /** Sets `SemanticsProperties.Selected` on [semantics] to [selected]. */
    fun applySelected(semantics: SemanticsPropertyReceiver) { semantics[SemanticsProperties.Selected] = selected }
}
