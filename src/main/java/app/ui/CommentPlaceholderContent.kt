/*
 * Placeholder item for a lazy comment list: a box 160 dp tall that spans the parent's width, with
 * one centred line of secondary-coloured text from Strings.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.Strings

/** One-shot content extracted from CommentContent. */
internal class CommentPlaceholderContent(
    private val colors: ThemeColors
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // fillParentMaxWidth exists only inside LazyItemScope, so the scope passed to invoke is
        // made the receiver here.
        with(scope) {
        Box(
            modifier = Modifier.fillParentMaxWidth().height(160.dp),
            contentAlignment = Alignment.Center) { Text(text = Strings.text(""), color = colors.secondaryText) }
        }
    }
}
