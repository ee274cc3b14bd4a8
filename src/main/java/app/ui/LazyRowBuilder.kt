/*
 * Builds a lazy row with one text label per episode group. Tapping a label clears both selection
 * flags, stores the group's position as the current index and launches a chunk sync. The label at
 * the current index uses the selected color, falling back to the theme accent, and all others are
 * muted.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.Episode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LazyRowBuilder(
    private val items: List<List<Episode>>,
    private val likeColors: LikeColors?,
    private val themeColors: ThemeColors,
    private val scope: CoroutineScope,
    private val allSelected: MutableState<Boolean>,
    private val downloadActive: MutableState<Boolean>,
    private val indexState: MutableIntState,
    private val scheduler: SyncScheduler,
    private val interval: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val entries = items.withIndex().toList()
        // The key is null, so items use position-based keys; the content type mapper always
        // returns null, giving every item the same type.
        lazyRow.items(entries.size, null, IndexedKeyMapper(ItemBuilderIdentity, entries)) {
            // The position comes from withIndex, so start is the group's place in items.
            val start = entries[it].index
            val episodes = entries[it].value
            // A group numbered 1 to 25 reads "1-25" and a single episode 7 reads "7"; an empty
            // group would throw on first().
            val label = if (episodes.size == 1) episodes.first().number.toString() else "${episodes.first().number}-${episodes.last().number}"
            Text(label,
                Modifier.appClickable {
                    updateAllSelected(allSelected, false)
                    updateDownloadActive(downloadActive, false)
                    setIndexValue(indexState,start)
                    // The chunk offset is the group position times interval, so with an interval
                    // of 50, group 2 syncs from 100.
                    scope.launch { scheduler.syncChunk(start * interval) }
                }.padding(horizontal = 6.dp, vertical = 6.dp),
                if (getIndexValue(indexState) == start) {
                    likeColors?.selected ?: themeColors.accent
                } else themeColors.muted, fontSize = 15.sp
            )
        }
    }
}
