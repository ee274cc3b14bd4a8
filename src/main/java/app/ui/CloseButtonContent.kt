/*
 * Composable button label that shows the string Strings.textIn returns for the key "close" from
 * the held texts.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.account.AppTexts
import app.account.Strings

class CloseButtonContent(private val texts: AppTexts) {
    @Composable
    fun drawCloseButton(scope: RowScope) {
        Text(text = Strings.textIn(texts, "close"))
    }
}
