/*
 * Draws the backspace player icon, tinted with the theme icon color, with a content description
 * from Strings.text.
 */
package app.ui

import androidx.compose.runtime.Composable

class BackspaceIconContent(
    private val themeColors: ThemeColors
) {
    @Composable
    fun drawBackspace() {
        app.ui.playerIcon("backspace", tint = themeColors.iconColor, contentDescription = app.account.Strings.text(""))
    }
}
