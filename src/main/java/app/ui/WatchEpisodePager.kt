/*
 * Keeps a horizontal episode pager and the selected episode in step. Once scrolling settles, it
 * either reports the visible page as the new selection or animates back to the selected episode.
 * An optional navigator is told the selection on each drag start and must agree before a page is
 * reported.
 */
package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BindWatchEpisodePager(
    pager: PagerState,
    ids: List<String>,
    selectedEpisodeId: String?,
    selectedFlag: Boolean,
    autoSelect: Boolean = false,
    onSelect: (Int) -> Unit,
) {
    val currentSelectedId by rememberUpdatedState(selectedEpisodeId)
    val currentSelectedFlag by rememberUpdatedState(selectedFlag)
    val currentOnSelect by rememberUpdatedState(onSelect)
    // Null when autoSelect is off, which skips the drag listener and the agreement check below.
    val autoNavigator = remember(pager, ids, autoSelect) { if (autoSelect) EpisodeNavigator() else null }
    LaunchedEffect(autoNavigator) {
        val navigator = autoNavigator ?: return@LaunchedEffect
        // Record the selected episode whenever the user starts dragging the pager.
        pager.interactionSource.interactions.collect { event ->
            if (event is DragInteraction.Start) navigator.navigate(currentSelectedId, ids)
        }
    }
    LaunchedEffect(pager, ids, autoNavigator) {
        // Made fresh on each effect restart, so it starts anew whenever the pager, ids or
        // navigator change.
        val resolver = EpisodeIndexResolver()
        snapshotFlow {
            // Emits null mid-scroll; collect skips it, so decisions happen only after the pager
            // settles.
            if (pager.isScrollInProgress) return@snapshotFlow null
            Triple(currentSelectedId, pager.currentPage, currentSelectedFlag)
        }
            .collect { state ->
                val (selectedId, pageIndex, flag) = state ?: return@collect
                if (selectedId == null || selectedId !in ids) return@collect
                // Null when the page index falls outside the id list.
                val currentVisible = ids.getOrNull(pageIndex)
                val resolvedSelected = resolver.resolve(
                    selectedId = selectedId,
                    currentVisible = currentVisible,
                    selectedFlag = flag,
                )
                val autoSelectedId = autoNavigator?.resolveNext(selectedId, ids, currentVisible)
                // Reports the page only when the resolver picks another episode and any navigator
                // names the same one.
                if (resolvedSelected != selectedId && (autoNavigator == null || autoSelectedId == resolvedSelected)) {
                    currentOnSelect(pageIndex)
                    return@collect
                }
                if (currentVisible != selectedId) {
                    // The index is valid because the selected id was checked to be in ids above.
                    pager.animateScrollToPage(ids.indexOf(selectedId))
                }
            }
    }
}
