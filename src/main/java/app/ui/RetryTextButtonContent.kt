/*
 * Renders the label of a retry button placed in a row, using the "retry" key looked up in the
 * given texts.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.account.AppTexts
import app.account.Strings

class RetryTextButtonContent(private val texts: AppTexts) {
    @Composable
    fun renderRetryButton(scope: RowScope) {
        Text(Strings.textIn(texts, "retry"))
    }
}
