/*
 * Holds one language row's text, selection, nullable expansion state and click handler, and
 * renders them by passing all four to LanguageRow.
 */
package app.ui

import androidx.compose.runtime.Composable

class ContentPreferenceDialogWrapper(
    private val text: String,
    private val selected: Boolean,
    private val expanded: Boolean?,
    private val onClick: () -> Unit
) {
    @Composable
    fun renderDialog() {
        LanguageRow(text, selected, expanded, onClick)
    }
}
