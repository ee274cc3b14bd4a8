/*
 * Composable button label that shows the string Strings.textIn returns for the key "retry" from
 * the held texts.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.account.AppTexts
import app.account.Strings

class RetryButtonContent(private val texts: AppTexts) {
    @Composable
    fun drawRetryButton(scope: RowScope) {
        Text(text = Strings.textIn(texts, "retry"))
    }
}
