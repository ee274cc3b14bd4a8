package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Applies the text value to the semantics receiver. */
private class SemanticsDescriptionBlock(
    private val description: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The description is fixed at construction; later changes aren't seen.
        semantics.contentDescription = description
    }
}
