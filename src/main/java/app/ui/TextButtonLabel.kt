/*
 * Renders the captured label through ButtonText as the content of a button row.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

class TextButtonLabel(private val label: String) {
    @Composable
    fun RowScope.drawLabel() {
        ButtonText(label)
    }
}
