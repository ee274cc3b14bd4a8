/*
 * Renders a save button's content inside a row: a label whose wording depends on the content
 * preference, with its layer alpha set by VisibilityAlphaSetter from the save flag, plus a small
 * progress indicator when that flag is set.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.account.AppTexts
import app.account.Strings
import app.media.ContentPreference

class SaveEditionButtonContent(
    private val preference: ContentPreference,
    private val isSaveEnabled: Boolean,
    private val texts: AppTexts
) {
    @Composable
    fun renderSaveButton(scope: RowScope) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                Strings.textIn(
                    texts,
                    if (preference.edition == "international" && preference.hasValidMarketLocale()) {
                        "edition_save_changes"
                    } else {
                        "edition_save_enter"
                    }
                ),
                modifier = Modifier.graphicsLayer(
                    VisibilityAlphaSetter(isSaveEnabled)
                )
            )
            // The indicator shares the centred box with the label, so it is drawn on top of the
            // text rather than beside it, and only while the flag is true.
            if (isSaveEnabled) ProgressIndicator(small = true)
        }
    }
}
