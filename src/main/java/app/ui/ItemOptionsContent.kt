/*
 * Draws a show's tags as small rounded chips inside a lazy list item. The chips wrap onto new
 * lines when the row fills up.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.Show
import androidx.compose.ui.graphics.Color

class ItemOptionsContent(private val show: Show) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun LazyItemScope.Content() {
        // Gaps are 8dp both across and between wrapped lines, and there is 8dp above the first
        // line. An empty tag list draws no chips and leaves only the top padding.
        FlowRow(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The background is applied before the padding, so the 8x6dp inner padding stays
            // inside the tinted rounded box.
            show.tags.forEach { tag ->
                Text(
                    text = "$tag ›",
                    modifier = Modifier
                        .background(LocalRowColors.current.surface, RoundedCornerShape(3.dp))
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    color = Color.Gray,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
