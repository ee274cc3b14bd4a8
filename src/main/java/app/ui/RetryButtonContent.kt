package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.i18n.AppLanguage

class RetryButtonContent(private val texts: AppLanguage) {
    @Composable
    fun drawRetryButton(scope: RowScope) {
        // The label is looked up under the "retry" key in texts.
        Text(text = resolveKey(texts, "retry"))
    }
}
