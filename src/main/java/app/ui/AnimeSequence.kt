/*
 * Runs one switch into ANIME mode as a suspend action. It applies the mode off the main thread,
 * publishes a per-run session, resets the drawer scroll, selects ANIME, then waits on that session
 * before closing the drawer and setting the title. The session, selection, title, refreshing and
 * busy states are shared with the caller, and busy is reset on every exit path.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class AnimeSequence(
    private val drawerState: ScrollState,
    private val progress: androidx.compose.material3.DrawerState,
    private val label: String,
    private val exitHandler: ContentModeExitHandler,
    private val session: MutableState<KeyedTimeout?>,
    private val selection: MutableState<ContentMode>,
    private val titleText: MutableState<Any?>,
    private val refreshing: MutableState<Boolean>,
    private val busy: MutableState<Boolean>,
) : CoroutineAction {
    override suspend fun invokeOn(scope: CoroutineScope) {
        // A new KeyedTimeout per run, so the identity check in finally tells this run apart.
        val show = KeyedTimeout(ContentMode.ANIME.key)
        try {
            // Applies the mode on the IO dispatcher; if this throws, every later step is skipped
            // and the recovery branch runs instead.
            withContext(Dispatchers.IO) { with(SetAnimeTypeCoroutine(exitHandler)) { invoke() } }
            writeSession(session, show)
            withFrameNanos { }
            withFrameNanos { }
            drawerState.scrollTo(0)
            writeSelection(selection, ContentMode.ANIME)
            // Suspends on this run's session object; the drawer close and title update only happen
            // after it returns.
            show.awaitSignal()
            withFrameNanos { }
            withFrameNanos { }
            if (progress.isOpen) {
                progress.close()
            }
            writeSession(session, null)
            writeText(titleText, label)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not treated as a failure; the finally block still
            // runs.
            throw e
        } catch (e: Exception) {
            // On failure, re-applies whatever mode the selection currently holds and requests a
            // refresh.
            withContext(Dispatchers.IO) { AnimeStateCollector(exitHandler, selection).invokeOn(this) }
            setRefreshing(refreshing, true)
        } finally {
            // Clears the session only if no later run has replaced it.
            if (readSession(session) === show) writeSession(session, null)
            setBusy(busy, false)
        }
    }
}
