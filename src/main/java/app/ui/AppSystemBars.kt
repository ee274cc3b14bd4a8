package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

/**
 * The system bars of a page: light icons over dark bars when [isDark], the navigation bar in
 * [color]. Restored when the page leaves (AppPageSystemBars).
 */
@Composable
fun AppSystemBars(isDark: Boolean, color: Color, darkNavigationBar: Boolean = isDark) {
    AppPageSystemBars.applySystemBars(isDark, color.value.toLong(), darkNavigationBar, false, currentComposer, 0, 0)
}
