/*
 * Renders the chip for items[index] in a lazy list. It compares the line's id with selectedId, and
 * that one boolean drives the semantics, the click handler, the colors, the border and the font
 * weight. Selected chips take the accent color when LocalAnimeAccent provides one. Tapping an
 * already selected chip is ignored by ClickHandler, so only a change of selection reaches
 * onSelect.
 */
package app.ui

import app.ui.AnimeAccentKt.LocalAnimeAccent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.AnimeLine

class LazyListItemContent(
    private val items: List<AnimeLine>,
    private val selectedId: String?,
    private val onSelect: (String) -> Unit,
    private val itemHeight: Dp,
    private val itemShape: RoundedCornerShape,
    private val colors: ThemeColors,
    private val selectedColor: Color
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val line = this.items[index]
        // A null selectedId matches no line's id, so every chip is drawn unselected.
        val isSelected = line.id == this.selectedId

        // Both lambdas are remembered with keys, so they are rebuilt only when the selection, the
        // callback or the line changes, not on every recomposition.
        val selectedSemantics = remember(isSelected) { SelectedSemantics(isSelected) }
        val clickBlock = remember(isSelected, this.onSelect, line) {
            ClickHandler(isSelected, this.onSelect, line)
        }

        // The outer box keeps a 48 dp minimum touch target and exposes itself as a tab with its
        // selected state.
        Box(
            modifier = Modifier
                .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                .semantics(properties = selectedSemantics)
                .appClickable(role = Role.Tab, onClick = clickBlock),
            contentAlignment = Alignment.Center
        ) {
            val text = lineLabel(line.name)
            val bgColor = if (isSelected) {
                // The accent from the composition local wins, and chipSelected is the fallback
                // when none is provided.
                LocalAnimeAccent.current?.color ?: this@LazyListItemContent.colors.chipSelected
            } else {
                this@LazyListItemContent.colors.divider
            }
            // Only selected chips get the 1 dp border, drawn in selectedColor on the same shape as
            // the chip.
            val border = if (isSelected) {
                Modifier.border(1.dp, this@LazyListItemContent.selectedColor, this@LazyListItemContent.itemShape)
            } else {
                Modifier
            }
            // The order of modifiers matters here. Clip comes before background so the fill
            // follows the rounded shape, and padding comes last so it sits inside the fill. The
            // width stays between 48 dp and itemHeight, and longer labels end in an ellipsis on
            // one line.
            val finalStyle = Modifier
                .widthIn(min = 48.dp, max = this@LazyListItemContent.itemHeight)
                .clip(this@LazyListItemContent.itemShape)
                .background(bgColor)
                .then(border)
                .padding(horizontal = 12.dp, vertical = 4.dp)
            val textColor = if (isSelected) this@LazyListItemContent.selectedColor else this@LazyListItemContent.colors.textSecondary
            val fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
            Text(
                text = text,
                modifier = finalStyle,
                color = textColor,
                fontSize = 14.sp,
                fontWeight = fontWeight,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
