/*
 * Finds a show to continue playback with: merges the given and extra shows, drops the current show
 * and duplicates, falls back to browse page 1 if none remain, then takes the first of up to 12
 * shows with an available episode. The switch happens only if the session still matches; failures
 * other than cancellation set the error state while the cursor is unchanged.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.account.Strings
import app.media.ContentRepository
import app.media.Episode
import app.media.Show
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class SyncFavoritesCoroutine(
    private val items: List<Show>,
    private val repository: ContentRepository,
    private val cursor: PlaybackCursor?,
    private val extraItems: MutableState<List<Show>>,
    private val playbackState: MutableState<PlaybackSession>,
    private val pendingState: MutableState<Boolean>,
    private val searchText: MutableState<String>,
    private val selectionState: MutableState<Any?>,
    private val readyState: MutableState<Boolean>,
    private val messageState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Falls back to the first feed page when no other show is left.
            val top = (items + extraItems.value)
                .filterNot { it.id == cursor?.dramaId }
                .distinctBy { it.id }
                .ifEmpty {
                    // Passes "heat" as the third argument only in international scope; these
                    // results drop the current show but are not passed through distinctBy.
                    repository.fetchBrowse(
                        "",
                        emptyList(),
                        if (repository.contentScope.isInternational()) "heat" else "",
                        "",
                        1,
                    ).items.filterNot { it.id == cursor?.dramaId }
                }
            // First of up to 12 shows that has an available episode.
            var match: PlaybackCursor? = null
            for (show in top.take(12)) {
                // A failed episode fetch only skips that show; cancellation still propagates.
                try {
                    val first = repository.fetchEpisodeRange(show.id, 1).items.map { it as Episode }.firstOrNull { it.available }
                    if (first != null) {
                        match = PlaybackCursor(show.id, first.id)
                        break
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            }
            // Rechecked after the network calls, so a match is dropped once the cursor changed, a
            // search or selection began, or readiness was lost.
            if (playbackState.value.isReady() &&
                playbackState.value.cursor == cursor &&
                !pendingState.value &&
                searchText.value == "" &&
                selectionsOf(selectionState).isEmpty() &&
                readyState.value
            ) {
                if (match != null) {
                    messageState.value = Strings.text("")
                    playbackState.value = playbackState.value.withCursor(match!!)
                } else {
                    // None of the checked shows had an available episode in the fetched range, so
                    // the error state is set instead.
                    errorState.value = Strings.text("")
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Skipped when playback has already moved to another cursor.
            if (playbackState.value.cursor == cursor) {
                errorState.value = Strings.text("")
            }
        }
    }
}

/** The items picked in a selection state (none while it holds no collection). */
internal fun selectionsOf(state: MutableState<Any?>): Collection<*> = state.value as? Collection<*> ?: emptyList<Any?>()
