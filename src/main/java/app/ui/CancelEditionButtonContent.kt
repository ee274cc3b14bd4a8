/*
 * Renders the label for a cancel-style button inside a row, looking its wording up in the given
 * texts.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.account.AppTexts
import app.account.Strings
import app.media.ContentPreference

class CancelEditionButtonContent(
    private val preference: ContentPreference,
    private val texts: AppTexts
) {
    @Composable
    fun renderCancelButton(scope: RowScope) {
        // A preference with a valid market locale picks the "cancel" key; any other preference
        // gets "edition_back".
        Text(
            Strings.textIn(texts,
                if (preference.hasValidMarketLocale()) "cancel" else "edition_back"
            )
        )
    }
}
