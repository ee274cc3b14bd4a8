/*
 * Draws the label inside a Surface with 14dp rounded corners and the theme's label background. The
 * text itself comes from TaskLabelText, built with the same label state.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Surface

internal class TaskLabelSlot(
    private val colors: ThemeColors,
    private val label: MutableState<String>
) {
    @Composable
    fun renderLabel(scope: LazyItemScope) {
        Surface(
            shape = RoundedCornerShape(14.dp),
            color = colors.labelBackground
        ) {
            TaskLabelText(colors = colors, label = label).renderLabelText()
        }
    }
}
