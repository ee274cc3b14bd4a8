/*
 * Draws a height-limited list of ranking categories for a sheet: a close header row, then the
 * categories under their group names. Items are bucketed by their "group" field in first-seen
 * order. Each bucket gets a header followed by its entries, and the entry whose id equals the
 * selected object's is drawn in the match colour. Tapping an entry writes one of its fields into
 * the shared category-name state, then collapses the sheet by setting expanded to false.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

internal class RankingSheetContent(
    private val items: List<JSONObject>,
    private val headerColor: Long,
    private val groupColor: Long,
    private val selected: JSONObject?,
    private val matchColor: Long,
    private val categoryName: MutableState<String>,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.renderSheet() {
        LazyColumn(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding().heightIn(max = 550.dp),
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                RankingHeader(headerColor)
            }
            // LinkedHashMap keeps groups in the order their first item appears. For example, items
            // with groups A, B, A give section A with two items, then section B with one.
            val sections = LinkedHashMap<String, MutableList<JSONObject>>()
            items.forEach { item ->
                sections.getOrPut(item.optString("group")) { mutableListOf() }.add(item)
            }
            sections.forEach { (groupName, groupItems) ->
                item {
                    RankingGroupHeader(groupName, groupColor)
                }
                items(
                    count = groupItems.size,
                    key = { idx -> groupItems[idx].optString("") },
                    contentType = { idx -> null }
                ) { subIdx ->
                    val itemData = groupItems[subIdx]
                    // A null display name is shown as empty text rather than failing.
                    val itemName = rankDisplayName(itemData) ?: ""
                    val itemId = itemData.optString("")
                    // With no selection the right side is null, so no entry is highlighted.
                    val isCurrent = itemId == selected?.optString("")
                    Text(
                        text = itemName,
                        modifier = Modifier.fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .appClickable(role = Role.DropdownList) {
                                // The category name is stored before the sheet is collapsed, so
                                // the new name is already in place when expanded turns false.
                                setCategoryName(categoryName, itemData.optString(""))
                                setExpandedState(expanded, false)
                            }
                            .padding(14.dp),
                        color = Color(
                            value = (if (isCurrent) matchColor else headerColor).toULong()
                        )
                    )
                }
            }
        }
    }
}

/** The sheet's top row: its close icon at the end, in the header colour. */
@Composable
private fun RankingHeader(color: Long) {
    Row(Modifier.fillMaxWidth()) {
        // The weighted spacer takes all spare width, pushing the close icon to the end of the row.
        Spacer(Modifier.weight(1f))
        CloseIconContent(color).drawCloseIcon()
    }
}

/** A group's name above its categories. */
@Composable
private fun RankingGroupHeader(name: String, color: Long) {
    Text(name, color = Color(color.toULong()), fontSize = 13.sp)
}

private fun setCategoryName(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setExpandedState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
