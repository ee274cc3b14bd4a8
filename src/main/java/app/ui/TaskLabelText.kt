/*
 * Renders the text from TaskScreenKt.labelOf(label) at 13sp in the title colour. It is padded 14dp
 * on every side, the same value as the corner radius of the Surface in TaskLabelSlot.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class TaskLabelText(
    private val colors: ThemeColors,
    private val label: MutableState<String>
) {
    @Composable
    fun renderLabelText() {
        Text(
            text = TaskScreenKt.labelOf(label),
            modifier = Modifier.padding(14.dp),
            color = colors.titleColor,
            fontSize = 13.sp
        )
    }
}
