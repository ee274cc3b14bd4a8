/*
 * Adds a lazy-list item holding a row of three equal-width tabs bound to selectedTab. A tab is
 * highlighted when selectedTab's value equals its label. Clicking writes that label back, which
 * recomposes the row with the new highlight.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal fun LazyListScope.drawTabs(
    appearance: AnimeAppearance,
    selectedTab: MutableState<String>
) {
    item {
        // The modifier order matters. The first background paints the surface with rounded top
        // corners over the full width. The 16dp padding then insets, so the second background
        // paints a smaller track. The final 4dp padding separates the tabs from the track's edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = appearance.surface,
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .padding(16.dp)
                .background(
                    color = Color(if (appearance.isDark) 0xFF333333 else 0xFFE7E7E7),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(4.dp)
        ) {
            // Each Box gets weight 1f, so the tabs split the row's width evenly.
            listOf("", "", "").forEach { label ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            color = if (selectedTab.value == label) appearance.accent else Color.Transparent,
                            shape = RoundedCornerShape(6.dp)
                        )
                        .appClickable { selectedTab.value = label }
                        .padding(vertical = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The visible text comes from RewardTypes.label, while selection compares the
                    // raw label string.
                    Text(
                        text = RewardTypes.label(label),
                        color = if (selectedTab.value == label) appearance.primaryText else appearance.secondaryText,
                        fontSize = 16.sp
                    )
                }
            }
        }
    }
}
