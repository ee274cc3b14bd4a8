/*
 * Shows the text returned by app.account.Strings.text in the theme's textColor.
 */
package app.ui

import androidx.compose.material3.Text

class TitleTextContent(private val colors: app.ui.ThemeColors) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override operator fun invoke() {
        Text(text = app.account.Strings.text(""), color = colors.textColor)
    }
}
