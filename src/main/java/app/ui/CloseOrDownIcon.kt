/*
 * Draws either the close or the down player icon, chosen by the flag fixed at construction, tinted
 * with the theme icon color.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.account.Strings

class CloseOrDownIcon(private val isClose: Boolean, private val themeColors: ThemeColors) {
    @Composable
    fun drawIcon() {
        playerIcon(if (isClose) "close" else "down", tint = themeColors.iconColor, contentDescription = Strings.text(""))
    }
}
