/*
 * Renders a row's retry button label by looking the "retry" key up in the given texts and passing
 * it as the text argument.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.account.AppTexts
import app.account.Strings

class RetryTextButtonContentB(private val texts: AppTexts) {

    @Composable
    fun renderRetryButton(scope: RowScope) {
        Text(
            text = Strings.textIn(texts, "retry")
        )
    }
}
