package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.account.AppTexts
import app.account.Strings

internal class RetryButtonSlot(
    private val texts: AppTexts
) : @Composable (RowScope) -> Unit {
    // The button label is looked up under the "retry" key; the row scope itself is never used.
    @Composable
    fun renderRetryButton(scopeModifiers: RowScope) {
        Text(Strings.textIn(texts, "retry"))
    }

    @Composable
    override fun invoke(scopeModifiers: RowScope) {
        renderRetryButton(scopeModifiers)
    }
}
