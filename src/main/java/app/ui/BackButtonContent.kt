/*
 * Renders the fixed back-button label as Compose text, colored from the injected theme colors at
 * 14 sp.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope

class BackButtonContent(private val colors: ThemeColors) {

    @androidx.compose.runtime.Composable
    fun renderBackLabel(scope: RowScope) {
        Text(
            text = "返回",
            color = colors.primaryText,
            fontSize = 14.sp,
        )
    }
}
