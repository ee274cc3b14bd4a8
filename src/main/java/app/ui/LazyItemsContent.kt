/*
 * Draws one row of a lazy card grid from pre-split rows of personal items. Each card's selected
 * flag comes from the shared selectedId set, and its editing flag comes from consumeText. A tap
 * while editing adds the card's show id to the set or removes it, and a tap otherwise passes the
 * item to onPlay. Rows shorter than columnCount are padded with spacers.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.AnimeFavoriteSummary
import app.media.AnimeRepository
import app.media.PersonalItem
import org.json.JSONObject

/**
 * The badge for each card is built from repo, json, prefs, tabs and profileName, keyed by the
 * card's show id.
 */
class LazyItemsContent(val columns: List<List<PersonalItem>>, val columnCount: Int, val listState: MutableState<String>, val consumeText: MutableState<Boolean>, val selectedId: MutableState<Set<String>>, val repo: AnimeRepository?, val json: JSONObject, val prefs: MutableMap<String, Any?>, val tabs: AnimeFavoriteSummary?, val profileName: ListState, val onPlay: (Any?) -> Any?) {
@Composable
fun content(item: LazyItemScope, rowIndex: Int) {
    // rowIndex must be a valid index into columns, or this throws.
    val rowItems = columns[rowIndex]
    val modifier = Modifier.fillMaxWidth()
    // Cards are 8dp apart with 16dp side margins and 20dp below each row.
    Row(modifier = modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 20.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        rowItems.forEach { personalItem ->
            personalCard(item = personalItem, selected = getSelectedIds(selectedId).contains(personalItem.show.id), editing = getDisabled(consumeText), modifier = Modifier.weight(1f), badge = FavoriteCountRef(repo, json, prefs, tabs, profileName)(personalItem.show.id)) {
                // While editing a tap chooses the card (or lets it go); else it plays the record.
                if (getDisabled(consumeText)) setSelectedItems(selectedId, getSelectedIds(selectedId).let { if (personalItem.show.id in it) it - personalItem.show.id else it + personalItem.show.id })
                else onPlay(personalItem)
            }
        }
        // Fill the rest of a short row so the cards keep their width
        repeat(columnCount - rowItems.size) {
            // With columnCount 3 and a row of 2, one weight-1 spacer is added, so each card keeps
            // a third of the width; a longer row gets none.
            Spacer(Modifier.weight(1f))
        }
    }
}
}

private fun getDisabled(state: MutableState<Boolean>): Boolean = state.value
/**
 * The whole set is replaced rather than changed in place, so the new value reaches every reader of
 * the state.
 */
private fun setSelectedItems(state: MutableState<Set<String>>, value: Set<String>) { state.value = value }
