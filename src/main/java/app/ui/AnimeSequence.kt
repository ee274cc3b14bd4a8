package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Runs one ANIME switch. On failure it restores the selected mode and sets refreshing.
 */
class AnimeSequence(
    private val drawerState: DrawerState,
    private val progress: androidx.compose.material3.DrawerState,
    private val label: String,
    private val exitHandler: ContentModeExitHandler,
    private val session: MutableState<Show?>,
    private val selection: MutableState<ContentMode>,
    private val titleText: MutableState<String>,
    private val refreshing: MutableState<Boolean>,
    private val busy: MutableState<Boolean>,
) : CoroutineAction {
    override suspend fun invokeOn(scope: CoroutineScope) {
        // A new Show per run, so the identity check in finally tells this run apart.
        val show = Show(ContentMode.ANIME.showKey())
        try {
            withContext(Dispatchers.IO) { SetAnimeTypeCoroutine(exitHandler).invokeOn(this) }
            writeSession(session, show)
            withFrameNanos { }
            withFrameNanos { }
            drawerState.reset()
            writeSelection(selection, ContentMode.ANIME)
            show.awaitSignal()
            withFrameNanos { }
            withFrameNanos { }
            if (progress.isOpen) {
                progress.close()
            }
            writeSession(session, null)
            writeText(titleText, label)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not handled as a failure below.
            throw e
        } catch (e: Exception) {
            withContext(Dispatchers.IO) { UpdateStateCoroutine(exitHandler, selection).invokeOn(this) }
            setRefreshing(refreshing, true)
        } finally {
            // Clears session only if it still holds this run's show, leaving a newer one in place.
            if (readSession(session) === show) writeSession(session, null)
            // Busy is cleared on success, failure and cancellation alike.
            setBusy(busy, false)
        }
    }
}
