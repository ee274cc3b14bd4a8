/*
 * Composable wrapper that centres an input in a full-width box and lays a hint label beneath it
 * while the held sequence is empty.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

/** Shows the label as a placeholder behind the input while the text is empty. */
private class CastHelpContent(
    private val sequence: String,
    private val label: String,
    private val colors: ThemeColors
) {
    @Composable
    fun renderContent(input: @Composable () -> Unit) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The sequence is fixed per instance, so the hint shows or hides only when a new
            // instance is built.
            if (sequence.isEmpty()) {
                Text(label, fontSize = 14.sp, color = colors.textColor)
            }
            // Drawn after the label so the input sits on top of it.
            input()
        }
    }
}
