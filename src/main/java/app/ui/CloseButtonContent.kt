package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.i18n.AppLanguage

class CloseButtonContent(private val texts: AppLanguage) {
    @Composable
    fun drawCloseButton(scope: RowScope) {
        // The label is looked up under the "close" key in texts.
        Text(text = resolveKey(texts, "close"))
    }
}
