/*
 * Fills a lazy row with one clickable text chip per JSON item, keyed by each item's id. An item
 * counts as selected when its id string equals the selected item's id, and it then gets the
 * selected color, bold weight and a selected semantics flag. Each chip registers with the pager
 * tab state under its id through appSelectionTarget. A click runs a SelectAndClearAction built
 * from the item and the two id states. The builder is itself the LazyListScope content lambda.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

class RankingRowBuilder(
    private val list: List<JSONObject>,
    private val selected: JSONObject?,
    private val selectedColor: Color,
    private val normalColor: Color,
    private val indicatorState: PagerTabState,
    private val selectedIdState: MutableState<String>,
    private val boardIdState: MutableState<String>,
) : ((LazyListScope) -> Unit) {
    override fun invoke(lazyRow: LazyListScope) {
        // Compose requires distinct keys, so two items sharing an id break the list. When selected
        // is null, nothing equals null and no chip is selected. getString throws if id is absent,
        // unlike the optString calls. A null contentType puts all chips in one reuse pool.
        lazyRow.items(
            count = list.size,
            key = { index -> list[index].optString("id") },
            itemContent = { index ->
                val item = list[index]
                val isSelected = item.optString("id") == selected?.optString("id")
                val label = itemTitle(item)
                val fontSize = 14.sp
                val lineHeight = 18.sp
                val textColor = if (isSelected) selectedColor else normalColor
                val fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                val itemId = item.getString("id")

                // 选项文字：选中指示、圆角裁剪、语义与点击均挂在同一节点上
                Text(
                    text = label,
                    fontSize = fontSize,
                    lineHeight = lineHeight,
                    color = textColor,
                    fontWeight = fontWeight,
                    modifier = Modifier
                        .appSelectionTarget(indicatorState, itemId)
                        .clip(RoundedCornerShape(7.dp))
                        .semantics(mergeDescendants = false) {
                            // Clip comes before the clickable so its touch feedback stays inside
                            // the 7dp corners. Padding comes last, so the padded area also lies
                            // within the click and clip bounds.
                            this.selected = isSelected
                        }
                        .appClickable(
                            role = Role.Button,
                            onClick = SelectAndClearAction(item, selectedIdState, boardIdState)::invoke,
                        )
                        .padding(horizontal = 13.dp, vertical = 6.dp)
                )
            },
            contentType = { null }
        )
    }
}

private fun itemTitle(item: JSONObject): String = item.optString("name")
