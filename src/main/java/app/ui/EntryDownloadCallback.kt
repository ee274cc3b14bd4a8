/*
 * Handles a chosen personal item in a coroutine, guarded by a busy flag that is set before launch
 * and released in finally, so calls that overlap are dropped. The cursor comes from the item
 * itself when it names an episode, and from stored history otherwise. The player is then prepared
 * and the result navigator set to that cursor. Only the loading, message and item states are reset
 * here; the retry and pending flags are left as they are.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.account.Strings
import app.media.ContentRepository
import app.media.PersonalItem
import app.media.PlaybackHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Handles a selected entry. When the entry names an episode, the cursor is
 * built from the entry itself; otherwise the stored cursor for its drama is loaded.
 */
internal class EntryDownloadCallback(
    private val scope: CoroutineScope,
    private val busyState: MutableState<Boolean>,
    private val context: Context,
    private val repo: ContentRepository,
    private val history: PlaybackHistory,
    private val provider: AutoPlayProvider,
    private val player: DramaPlayer,
    private val episodeState: MutableState<PlaybackCursor?>,
    private val cursorState: MutableState<PlaybackCursor?>,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
    private val itemsState: MutableState<List<PersonalItem>>,
    private val navigatorState: MutableState<Navigator?>,
    private val resultState: MutableState<Navigator?>,
) : (PersonalItem) -> Unit {
    fun onEntry(entry: PersonalItem) {
        // A call made while the guard is held is ignored, not queued.
        if (isBusy(busyState)) return
        busyState.value = true
        scope.launch {
            try {
                val stored =
                    if (entry.episode.isNotBlank()) {
                        // Example: an item with episode "E3" and position 120 gives a cursor for
                        // its show at "E3", 120, with no repository lookup.
                        PlaybackCursor(
                            entry.show.id,
                            entry.episode,
                            entry.position,
                        )
                    } else {
                        // Only this branch can fail on loading; the item-built cursor needs no
                        // I/O.
                        loadPlaybackCursor(repo, history, entry.show.id)
                    }
                prepareEpisode(provider, player, episodeState, cursorState)
                loadingState.value = true
                messageState.value = ""
                itemsState.value = emptyList()
                // The same choice as for a drama id: the held navigator if present, else the
                // fallback, with the cursor applied.
                resultState.value = (navigatorState.readNavigator() ?: resultState.fallbackNavigator()).withEpisode(stored)
            } catch (error: CancellationException) {
                // Cancellation must propagate, so it is rethrown before the general handler can
                // catch it.
                throw error
            } catch (_: Exception) {
                // Covers failures from loading, preparing or navigating. States already written
                // stay as they are.
                Toast.makeText(context, Strings.text(""), Toast.LENGTH_SHORT).show()
            } finally {
                // Released on every exit path, so a later entry can be handled.
                busyState.value = false
            }
        }
    }

    override fun invoke(entry: PersonalItem) { onEntry(entry) }
}
