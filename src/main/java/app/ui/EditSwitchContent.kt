package app.ui

import app.account.AppTexts
import app.account.Strings
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

/**
 * Label content for the edition_switch text of appTexts, with Text's defaults for every other argument.
 */
internal class EditSwitchContent(private val appTexts: AppTexts) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(Strings.textIn(this@EditSwitchContent.appTexts, "edition_switch"))
    }
}
