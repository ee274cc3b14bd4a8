/*
 * Draws the clickable status line at the end of a lazy list and starts a reload when it is tapped.
 * The label and enabled flag both come from busy, the message held in consumeText, the current tab
 * text and the search text. A tap sets busy and launches resolveSyncState on the given scope. On
 * success the message is cleared, and on failure a message is stored and reported. Busy is cleared
 * at the end in every case.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.AnimeRepository
import app.media.ContentRepository
import app.media.PersonalItem
import app.media.PlaybackHistory
import app.account.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class StatusTextContent(val state: ListState, val appearance: AnimeAppearance, val busy: MutableState<Boolean>, val consumeText: MutableState<String>, val text: MutableState<String>, val scope: CoroutineScope, val repo: AnimeRepository?, val contentRepo: ContentRepository, val kind: MutableState<String>, val tab: MutableState<String>, val tabs: MutableIntState, val hasMore: MutableState<Boolean>, val prefs: MutableMap<String, Any?>, val history: PlaybackHistory, val tagSet: MutableState<Set<String>>, val records: MutableState<List<PersonalItem>>, val regionName: MutableState<String>, val summary: State<Any?>, val editorLoading: State<Boolean?>) {
@Composable
fun content(itemScope: LazyItemScope) {
    // For example, if busy is true the loading text wins even when a message is pending. If busy
    // is false with a message, the label is "retry". With the fixed tab value and empty search,
    // the label is empty.
    val label = when {
        item(busy) -> Strings.text("copy_86b6d0d63062")
        getRegion(consumeText).isNotEmpty() -> Strings.text("retry")
        text(text) == "\u5168\u90e8" && !(state.searchText.value as String).isNotEmpty() -> ""
        else -> Strings.text("copy_5164b0352a78")
    }
    // Mirrors the label cases: a tap is refused while busy, and also when the label would be
    // empty.
    val enabled: Boolean = !item(busy) && (getRegion(consumeText).isNotEmpty() || text(text) != "\u5168\u90e8" || (state.searchText.value as String).isNotEmpty())
    val scale = Modifier.fillMaxWidth().appClickable(enabled = enabled) {
        // Busy is set before the coroutine starts, so the label and enabled flag change on the
        // next recomposition.
        reloadObject(busy, true)
        scope.launch {
            try {
                resolveSyncState(state, repo, contentRepo, kind, tab, tabs, hasMore, prefs, history, tagSet, records, regionName, summary)
                // This is reached only when the sync did not throw.
                setRegionName(consumeText, "")
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it ends the coroutine instead of showing an error
                // message.
                throw e
            } catch (e: Exception) {
                setRegionName(consumeText, Strings.text("copy_8d661378a679"))
                // The message just stored is what gets passed on.
                reportLoadError(editorLoading, consumeText, e, getRegion(consumeText))
            } finally {
                // Runs after success, failure or cancellation alike, so busy never stays set.
                reloadObject(busy, false)
            }
        }
    }.padding(16.dp)
    val function = 13.sp
    val function2 = 18.sp
    Text(text = label, modifier = scale, color = appearance.textStyle, fontSize = function, lineHeight = function2)
}
}

private fun item(state: MutableState<Boolean>): Boolean = state.value

private fun reloadObject(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getRegion(state: MutableState<String>): String = state.value

private fun text(state: MutableState<String>): String = state.value
