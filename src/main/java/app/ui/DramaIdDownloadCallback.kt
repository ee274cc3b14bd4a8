/*
 * Handles a drama id by loading its stored cursor in a coroutine, preparing the player, resetting
 * the loading, message, retry, pending and item states, and pointing the result navigator at that
 * cursor. A busy flag guards the handler. It is set before launch and cleared in finally, so calls
 * that overlap are dropped until the current one ends. Failures other than cancellation show a
 * short toast instead of propagating.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.media.ContentRepository
import app.media.PersonalItem
import app.media.PlaybackHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Loads the stored playback cursor for a drama id and applies it to the
 * navigator state.
 */
internal class DramaIdDownloadCallback(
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
    private val retryingState: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val itemsState: MutableState<List<PersonalItem>>,
    private val navigatorState: MutableState<Navigator?>,
    private val resultState: MutableState<Navigator?>,
) : (String) -> Unit {
    fun onDramaId(dramaId: String) {
        // Returns at once when isBusy reports the guard as held; the id is neither queued nor
        // retried.
        if (isBusy(busyState)) return
        // Set synchronously before launch, so a second call that arrives before the coroutine
        // starts is already rejected.
        busyState.value = true
        scope.launch {
            try {
                val stored = loadPlaybackCursor(repo, history, dramaId)
                prepareEpisode(provider, player, episodeState, cursorState)
                loadingState.value = true
                messageState.value = ""
                retryingState.value = false
                pendingState.value = false
                itemsState.value = emptyList()
                // Uses the navigator held in navigatorState, and falls back to
                // resultState.fallbackNavigator() only when that read gives null. withEpisode then
                // applies the loaded cursor.
                resultState.value = (navigatorState.readNavigator() ?: resultState.fallbackNavigator()).withEpisode(stored)
            } catch (error: CancellationException) {
                // Rethrown so that coroutine cancellation is not treated as a failure and shown as
                // a toast.
                throw error
            } catch (_: Exception) {
                // States written before the failing step are not rolled back; the toast is the
                // only report.
                Toast
                    .makeText(
                        context,
                        app.account.Strings.text(""),
                        Toast.LENGTH_SHORT,
                    ).show()
            } finally {
                // Runs on success, failure and cancellation alike, so the guard is released in
                // every case.
                busyState.value = false
            }
        }
    }

    override fun invoke(dramaId: String) { onDramaId(dramaId) }
}
