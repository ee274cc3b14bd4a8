/*
 * Draws one episode tile of the download grid. EpisodeCellObject wraps its episode in a
 * one-element list and renders index 0 through LazyGridItemContent. LazyGridItemContent reads the
 * selection and edit-mode states and attaches a SelectItemAction as the tile's toggle callback.
 * The tapped value passed in as the category is remembered per episode id.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.media2.RemoteEpisode

private class LazyGridItemContent(
    private val episodes: List<RemoteEpisode>,
    private val grid: DownloadGridLayout,
    private val visibleIds: MutableState<Set<String>>,
    private val selectionMode: MutableState<Boolean>,
    private val onItemClick: (RemoteEpisode) -> Unit,
    private val category: MutableState<String>,
) {
    @Composable
    fun LazyGridItemScope.Content(
        index: Int,
    ) {
        // The index must lie within episodes; the wrapper always passes 0 with a one-item list.
        val episode = episodes[index]
        // Reading both states during composition makes the tile recompose when the selection or
        // edit mode changes. An episode in state "complete" gets empty status text, and the status
        // is shown only for "queued" or "downloading".
        showEpisodeTile(
            episodeNumber = episode.number,
            coverUrl = episode.show.cover,
            compactNumbers = grid.compactNumeric,
            selected = readVisibleIds(visibleIds).contains(episode.id),
            selectionMode = checkShowLoading(selectionMode),
            statusText = if (episode.state == "complete") {
                ""
            } else {
                getStatusText(episode)
            },
            showStatus = episode.state in setOf("queued", "downloading"),
            onToggleSelection = SelectItemAction(episode, onItemClick, selectionMode, visibleIds, category).run,
        )
    }
}

/**
 * One tile of a show's download sheet: [episode] drawn by [LazyGridItemContent]. A tap selects it
 * in edit mode, else opens a finished episode; an unfinished one is only marked as tapped.
 */
@Composable
internal fun LazyGridItemScope.EpisodeCellObject(
    episode: RemoteEpisode,
    layout: DownloadGridLayout,
    selectedState: MutableState<Set<String>>,
    editModeState: MutableState<Boolean>,
    onOpenEpisode: (RemoteEpisode) -> Unit,
    visibleState: MutableState<Set<String>>,
) {
    // Keyed on the episode id, so a cell that shows a different episode starts again with an empty
    // tapped value.
    val tapped = remember(episode.id) { mutableStateOf("") }
    // The content object and its SelectItemAction are rebuilt on each recomposition; every value
    // they use lives in the states passed in.
    with(LazyGridItemContent(listOf(episode), layout, selectedState, editModeState, onOpenEpisode, tapped)) { Content(0) }
}

private fun readVisibleIds(state: MutableState<Set<String>>): Set<String> = state.value

private fun checkShowLoading(state: MutableState<Boolean>): Boolean = state.value
