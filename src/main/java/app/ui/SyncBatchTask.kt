/*
 * Toggle-style batch selection callback. When auto-play is off or there are at least 200 items,
 * and the show ids of the first 200 items are already all selected, it clears the selection and
 * stops. Otherwise it sets the running flag and launches a SelectionLoadTask in the given scope.
 * That task gets all the shared states, the repositories and the label map.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import app.media.AnimeRepository
import app.media.ContentRepository
import app.media.PersonalItem
import app.media.PlaybackHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncBatchTask(
    private val items: List<PersonalItem>,
    private val scope: CoroutineScope,
    private val autoPlay: MutableState<Boolean>,
    private val selectedIds: MutableState<Set<String>>,
    private val running: MutableState<Boolean>,
    private val pageState: MutableState<Int>,
    private val cursorState: MutableState<String>,
    private val tagsState: MutableState<String>,
    private val config: SyncConfig,
    private val repository: AnimeRepository,
    private val filterState: MutableState<String>,
    private val sortState: MutableState<String>,
    private val sessionState: State<Boolean>,
    private val progressState: MutableIntState,
    private val contentRepo: ContentRepository,
    private val labelMap: MutableMap<String, String>,
    private val searchState: MutableState<String>,
    private val history: PlaybackHistory,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<List<PersonalItem>>,
    private val selectedState: MutableState<Set<String>>,
) : () -> Unit {
    fun syncBatch() {
        // With auto-play on and fewer than 200 items, this check is skipped, so loading always
        // starts; for example, 50 items with auto-play on never clear the selection.
        if (!autoPlay.value || items.size >= 200) {
            if (items.isNotEmpty()) {
                // The first batch is already fully selected: clear the selection instead of loading.
                if (selectedIds.value.containsAll(items.take(200).map { it.show.id() })) {
                    selectedIds.value = emptySet()
                    // Returns before running is set, so no load task is launched.
                    return
                }
            }
        }
        // Set before the launch, so running is already true when the task starts.
        running.value = true
        scope.launch(
            block = SelectionLoadTask(
                pageState, autoPlay, cursorState, tagsState, config,
                repository, filterState, sortState, sessionState, progressState,
                contentRepo, labelMap, searchState, history, loadingState,
                selectedIds, resultState, selectedState, running,
            ),
        )
    }

    override fun invoke() {
        syncBatch()
    }
}
