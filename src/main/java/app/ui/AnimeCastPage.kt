package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import upnp.CastDeviceManager
import upnp.CastMediaInfo
import upnp.PlaybackStateTracker
import upnp.RejectedCommandException
import upnp.CastStatus
import upnp.RendererDevice

/**
 * State accessors of the anime cast page, as its extracted actions call them
 * (AnimeCastPage.setStatusText2(...) and so on). Each reads or writes the state it is handed.
 * The page itself is AnimeCastPanel, opened from the anime player's controls.
 */
object AnimeCastPage {
    /**
     * Casts [media] to the selected TV: the page is busy until the renderer took it, then it is
     * connected, ready and playing; a refused or failed call sets the error and its status text.
     */
    @JvmStatic fun invokeCastContent(
        tracker: PlaybackStateTracker, headerFlag: MutableState<Boolean>, busyFlag: MutableState<Boolean>,
        finishedFlag: MutableState<Boolean>, onSelected: (String) -> Unit, cast: CastDeviceManager,
        onConnect: (CastSession, Int) -> Unit, statusText: MutableState<String?>, hasError: MutableState<Boolean>,
        handler: State<() -> Unit>, connected: MutableState<Boolean>, ready: MutableState<Boolean>, counter: MutableIntState,
        scope: CoroutineScope, sessionFlag: MutableState<Boolean>, sessionState: MutableState<CastStatus?>,
        playingFlag: MutableState<Boolean>, media: CastMediaInfo,
    ) {
        if (busyFlag.value) return
        busyFlag.value = true
        hasError.value = false
        finishedFlag.value = false
        setStatusText2(statusText, null)
        scope.launch {
            try {
                cast.startCastSession(media.media)
                tracker.reset()
                onSelected(media.media.url)
                connected.value = true
                sessionFlag.value = true
                playingFlag.value = true
                setCastReady(ready, true)
                setCastSessionState(sessionState, CastStatus("PLAYING", 0L, null, true))
                counter.intValue += 1
                onConnect(CastSession(media), counter.intValue)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                hasError.value = true
                setStatusText2(statusText, if (e is RejectedCommandException) "cast_rejected" else "cast_failed")
                // Without a TV nothing is left to control: the page's end handler runs.
                if (!cast.hasSelectedTv()) getCastHandlerValue(handler)()
            } finally {
                busyFlag.value = false
            }
        }
    }

    /** The status line's text key; null clears it. */
    @JvmStatic fun setStatusText2(state: MutableState<String?>, value: String?) { state.value = value }

    /** Whether the page header shows that discovery is running. */
    @JvmStatic fun setHeaderFlag(state: MutableState<Boolean>, item: Boolean) { state.value = item }

    @JvmStatic fun setCastReady(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic fun updateFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** The renderer's position in milliseconds. */
    @JvmStatic fun setLongValue(state: MutableState<Long>, value: Long) { state.value = value }

    /** The renderers found so far; each discovery update replaces the list. */
    @JvmStatic fun setListState(state: MutableState<List<RendererDevice>>, value: List<RendererDevice>) { state.value = value }

    /** The last status sample of the cast session; null before one is known. */
    @JvmStatic fun setCastSessionState(state: MutableState<CastStatus?>, value: CastStatus?) { state.value = value }

    @JvmStatic fun getCastSessionState(state: State<CastStatus?>): CastStatus? = state.value

    /** The latest handler the page remembered, read when it is called. */
    @JvmStatic fun getCastHandlerValue(state: State<() -> Unit>): () -> Unit = state.value
}
