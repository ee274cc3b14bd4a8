package app.ui

import E.z_2
import H.i0_2
import H.r0_2
import I3.J_2
import I3.Y_2
import I3.g_2
import java.util.concurrent.CancellationException

/**
 * Runs one ANIME switch. On failure it restores the selected mode and sets refreshing.
 */
class AnimeSequence(
    private val drawerState: DrawerState,
    private val progress: z_2,
    private val label: String,
    private val exitHandler: ContentModeExitHandler,
    private val session: r0_2<Show?>,
    private val selection: r0_2<ContentMode>,
    private val titleText: r0_2<String>,
    private val refreshing: r0_2<Boolean>,
    private val busy: r0_2<Boolean>,
) : CoroutineAction {
    override suspend fun invokeOn(scope: J_2) {
        // A new Show per run, so the identity check in finally tells this run apart.
        val show = Show(ContentMode.ANIME.showKey())
        try {
            g_2.f(Y_2.b()) { SetAnimeTypeCoroutine(exitHandler).invokeOn(this) }
            writeSession(session, show)
            i0_2.c { }
            i0_2.c { }
            drawerState.reset()
            writeSelection(selection, ContentMode.ANIME)
            show.awaitSignal()
            i0_2.c { }
            i0_2.c { }
            if (progress.i()) {
                progress.d()
            }
            writeSession(session, null)
            writeText(titleText, label)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not handled as a failure below.
            throw e
        } catch (e: Exception) {
            g_2.f(Y_2.b()) { UpdateStateCoroutine(exitHandler, selection).invokeOn(this) }
            setRefreshing(refreshing, true)
        } finally {
            // Clears session only if it still holds this run's show, leaving a newer one in place.
            if (readSession(session) === show) writeSession(session, null)
            // Busy is cleared on success, failure and cancellation alike.
            setBusy(busy, false)
        }
    }
}
