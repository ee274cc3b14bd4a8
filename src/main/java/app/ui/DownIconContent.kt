package app.ui

import androidx.compose.runtime.Composable

class DownIconContent(private val themeColors: ThemeColors) {
    @Composable
    fun drawDown() {
        playerIcon("down", tint = themeColors.iconColor, contentDescription = app.account.Strings.text(""))
    }
}
