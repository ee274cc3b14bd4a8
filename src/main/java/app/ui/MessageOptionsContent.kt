/*
 * Draws a row of two equally weighted options inside a lazy list item, each showing a label and a
 * chevron. Tapping an option stores its id in selectedId. Both options are clickable only while
 * pendingError holds no exception.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings

private class MessageOptionsContent(
    private val pendingError: MutableState<Exception?>,
    private val selectedId: MutableState<String?>,
    private val colors: ThemeColors
) {
    /**
     * This is an extension on LazyItemScope, so it can only be called from inside a lazy list
     * item's content.
     */
    @Composable
    fun LazyItemScope.drawOptions() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each pair maps the id written to selectedId to its label. Whether an option is
            // enabled is worked out again from pendingError on every recomposition.
            listOf(
                "comment" to Strings.text(""),
                "danmaku" to Strings.text("")
            ).forEach { (id, label) ->
                val optionEnabled = pendingError.value == null
                // weight(1f) splits the outer row evenly between the options. Padding comes after
                // appClickable, so the padded area also responds to taps.
                Row(
                    modifier = Modifier.weight(1f)
                        .appClickable(enabled = optionEnabled, onClick = { selectedId.value = id })
                        .padding(vertical = 18.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label takes the remaining width, which keeps the chevron at the right
                    // edge.
                    Text(
                        text = label,
                        modifier = Modifier.weight(1f),
                        color = colors.mutedTextColor,
                        fontSize = 15.sp
                    )
                    NamedIcon(
                        name = "chevron",
                        modifier = Modifier.size(14.dp),
                        tint = colors.textColor
                    )
                }
            }
        }
    }
}
