/*
 * Button label that shows the edition_edit text of appTexts, centered at 12 sp; the RowScope it
 * receives is not used.
 */
package app.ui

import app.account.AppTexts
import app.account.Strings
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class EditButtonContent(private val appTexts: AppTexts) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // With Dp.Unspecified as the minimum there is no lower bound, so short text stays narrow
        // while longer text wraps within 120 dp.
        Text(
            Strings.textIn(this@EditButtonContent.appTexts, "edition_edit"),
            Modifier.widthIn(Dp.Unspecified, 120.dp),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
    }
}
