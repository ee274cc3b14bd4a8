/*
 * Renders the fixed paste button label as Compose text in the theme's accent text color at 14 sp.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

class PasteButtonContent(private val colors: ThemeColors) {

    @Composable
    fun renderPasteLabel(scope: RowScope) {
        Text(
            text = "从剪贴板粘贴",
            color = colors.accentText,
            fontSize = 14.sp,
        )
    }
}
