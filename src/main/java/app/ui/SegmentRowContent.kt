/*
 * Fills a lazy list with one centered choice item per entry of items, pairing each position with
 * the label and pixel width at the same index and passing the clicked entry to onChange.
 */
package app.ui

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import app.ui.LandscapeControls.updateChoiceItem

    internal class SegmentRowContent(
        private val items: List<Any?>,
        private val selected: Any?,
        private val labels: List<String>, private val enabled: Boolean,
        private val density: Density, private val onChange: (Any?) -> Unit,
        private val sizes: List<Int>
    ) {
        fun drawItems(scope: LazyListScope) {
            with(scope) {
                // labels and sizes are read with the same index as items, so each needs at least
                // items.size entries or the lookup throws.
                items(items.size) { index ->
                    val item = items[index]
                    // An entry is preselected when it equals selected; its pixel size becomes dp
                    // through the given density.
                    updateChoiceItem(
                        preselected = item == selected,
                        text = labels[index],
                        onClick = { onChange(item) },
                        enabled = enabled,
                        modifier = Modifier
                            .width(with(density) { sizes[index].toDp() }),
                            centered = true
                    )
                }
            }
        }
    }
