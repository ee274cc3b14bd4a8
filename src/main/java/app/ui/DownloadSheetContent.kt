/*
 * Builds a download sheet for one show. It has a header row with the cover, title, an episode line
 * and an open link, then a summary row with edit controls, then a grid of episode cells, and a
 * delete footer while edit mode is on. Selection, visibility and edit mode live in MutableState
 * objects passed in by the caller, so the header links, each grid cell and the footer read and
 * write the same state. Grid sizing comes from computeLabelLayout, which is fed the episode
 * labels, the available width, the window column count and the font scale. Deleting passes the
 * selected ids out through onDeleteSelected and then empties the selection.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.Show
import app.media2.RemoteEpisode

/**
 * currentEpisode may be null. In that case the header shows a count of finished episodes instead
 * of the current episode's id.
 */
class DownloadSheetContent(
    private val show: Show,
    private val episodes: List<RemoteEpisode>,
    private val currentEpisode: RemoteEpisode?,
    private val selectedState: MutableState<Set<String>>,
    private val visibleState: MutableState<Set<String>>,
    private val editModeState: MutableState<Boolean>,
    private val colors: ThemeColors,
    private val onOpenEpisode: (RemoteEpisode) -> Unit,
    private val onDeleteSelected: (List<String>) -> Unit,
) {
    @Composable
    fun renderSheet(scope: ColumnScope) {
        // renderSheet emits its rows directly into the caller's column, so it must run inside a
        // Column whose ColumnScope is passed in.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CoverImage(show.cover, Modifier.size(44.dp, 62.dp).clip(RoundedCornerShape(6.dp)))
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                    show.title,
                    color = colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // With no current episode, the count is of episodes whose state is "complete". For
                // example, three such episodes out of five give a count of 3.
                Text(
                    currentEpisode?.let { Strings.text("account_775477118875", it.id) }
                        ?: Strings.text("account_c6a8aa1231b4", episodes.count { it.state == "complete" }),
                    color = colors.textSecondary,
                    fontSize = 13.sp,
                )
            }
            // Prefer the current episode when it is finished, otherwise the first finished one
            val playableEpisode = currentEpisode?.takeIf { it.state == "complete" }
                ?: episodes.firstOrNull { it.state == "complete" }
            // The open link is left out when no episode is complete, so this link only ever calls
            // onOpenEpisode with a finished episode.
            if (playableEpisode != null) {
                Text(
                    Strings.text("copy_8e93dc0b7d8a"),
                    modifier = Modifier.clickable { onOpenEpisode(playableEpisode) },
                    color = colors.textSecondary,
                    fontSize = 14.sp,
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // all returns true for an empty list, so a sheet with no episodes shows the first
            // status text.
            val statusText = if (episodes.all { it.state == "complete" }) Strings.text("copy_e2f12da7faa6")
            else Strings.text("account_ea215a153743")
            // The show's own episodeCount and the number of listed episodes are passed as separate
            // values. Nothing here checks them against each other.
            Text(
                Strings.text("account_7ba69211f4e5", show.episodeCount, statusText, episodes.size),
                modifier = Modifier.weight(1f),
                color = colors.textSecondary,
                fontSize = 13.sp,
            )

            // The select-all link is shown only in edit mode. It hands the full episode list to
            // selectAll together with the shared selected state.
            if (isFlagSet(editModeState)) {
                Text(
                    Strings.text("copy_3a5040b68abf"),
                    color = colors.textPrimary,
                    fontSize = 14.sp,
                    modifier = Modifier.clickable { selectAll(episodes, selectedState) }.padding(end = 16.dp),
                )
            }

            // The label switches with edit mode, and the click calls toggleSelectAll with both
            // states. Remembering the lambda, keyed on the two state objects, keeps the same click
            // handler across recompositions.
            Text(
                if (isFlagSet(editModeState)) Strings.text("copy_c0b3fbff51cc")
                else Strings.text("copy_b4430ab6a2de"),
                color = colors.textPrimary,
                fontSize = 14.sp,
                modifier = Modifier.clickable(
                    onClick = remember(editModeState, selectedState) {
                        { toggleSelectAll(editModeState, selectedState) }
                    },
                ),
            )
        }

        // Blank names fall back to the episode id
        val labels = remember(episodes) {
            episodes.map { episode -> if (episode.displayTitle.isBlank()) episode.id.toString() else episode.displayTitle }
        }
        // These composition locals are read outside BoxWithConstraints so they can become remember
        // keys below. The layout is then recomputed when the window column count or the font scale
        // changes.
        val columnCount = LocalWindowLayout.current.columnCount
        val density = LocalDensity.current
        // weight(1f) comes from the passed ColumnScope, so the grid takes whatever height the two
        // rows and the footer leave.
        BoxWithConstraints(
            modifier = with(scope) { Modifier.weight(1f) }.fillMaxWidth(),
        ) {
            // maxWidth is the measured width of this box, so a resize or rotation also yields a
            // new layout.
            val layout = remember(labels, maxWidth, columnCount, density.fontScale) {
                computeLabelLayout(labels, maxWidth, columnCount, density.fontScale)
            }
            LazyVerticalGrid(
                columns = GridCells.Fixed(layout.columns),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(9.dp),
            ) {
                // Keying items by episode id keeps each cell's state with its episode when the
                // list changes order. Duplicate ids would make the lazy grid throw.
                items(episodes, key = { it.id }) { episode ->
                    EpisodeCellObject(
                        episode = episode,
                        layout = layout,
                        selectedState = selectedState,
                        editModeState = editModeState,
                        onOpenEpisode = onOpenEpisode,
                        visibleState = visibleState,
                    )
                }
            }
        }
        // The footer is enabled only while at least one id is selected.
        if (isFlagSet(editModeState)) {
            showDeleteFooter(
                enabled = readVisibleIds(selectedState).isNotEmpty(),
                onDelete = remember(onDeleteSelected, selectedState) {
                    {
                        // The selection is copied to a list before it is cleared, so the callback
                        // receives the ids that were selected at the tap.
                        onDeleteSelected(readVisibleIds(selectedState).toList())
                        writeVisibleIds(selectedState, emptySet())
                    }
                },
            )
        }
    }
}

/**
 * Reading value through these helpers during composition still subscribes the caller to later
 * changes.
 */
private fun isFlagSet(state: MutableState<Boolean>): Boolean = state.value

private fun readVisibleIds(state: MutableState<Set<String>>): Set<String> = state.value

private fun writeVisibleIds(state: MutableState<Set<String>>, value: Set<String>) {
    state.value = value
}
