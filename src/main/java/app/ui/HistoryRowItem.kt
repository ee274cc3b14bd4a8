/*
 * Renders one reward history entry as a lazy-list row, and delegates both parts of the row to
 * HistoryRowContent. It chooses between a side-by-side and a stacked layout from the user's font
 * scale. Its strip-and-surface backgrounds match the footer in HistoryListItem, so the rows and
 * the footer read as one card.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.media.RewardHistoryEntry
import java.text.SimpleDateFormat

internal class HistoryRowItem(
    private val items: List<RewardHistoryEntry>,
    private val colors: ThemeColors,
    private val format: SimpleDateFormat,
) {
    @Composable
    fun renderRow(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        with(scope) {
            // index comes from the lazy list and must be within items, or the lookup throws.
            val entry = items[index]
            Column(
                modifier = Modifier
                    .background(colors.background)
                    .padding(horizontal = 16.dp)
                    .background(colors.surface)
                    .padding(horizontal = 16.dp),
            ) {
                val density = LocalDensity.current
                // Large font scale: stack the entry content above the amount
                if (density.fontScale > 1.2f) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 14.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        HistoryRowContent.renderContent(entry, colors, format)
                        HistoryRowContent.renderAmount(entry.coinsDelta)
                    }
                } else {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 14.dp, bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // weight(1f) lets the kind and date take whatever width the amount leaves,
                        // so the amount keeps its natural width at the row's end.
                        HistoryRowContent.renderContent(entry, colors, format, Modifier.weight(1f))
                        HistoryRowContent.renderAmount(entry.coinsDelta)
                    }
                }
                // The divider is drawn under every row, including the last one above the footer.
                HorizontalDivider(color = colors.onSurface.copy(alpha = 0.12f))
            }
        }
    }
}
