/*
 * Packs every state holder and callback the cast flow needs into a no-argument function object, so
 * it can be passed wherever a plain () -> Unit is expected. Calling it forwards all of them, plus
 * the media, to AnimeCastPage.invokeCastContent. The class keeps no state of its own and only
 * relays what it captured.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import upnp.CastDeviceManager
import upnp.CastMediaInfo
import upnp.CastStatus
import upnp.PlaybackStateTracker

/** Runs the cast content action with the captured states and the media. */
internal class CastSetupAction(
    private val media: CastMediaInfo,
    private val tracker: PlaybackStateTracker,
    private val headerFlag: MutableState<Boolean>,
    private val busyFlag: MutableState<Boolean>,
    private val finishedFlag: MutableState<Boolean>,
    private val onSelected: (String) -> Unit,
    private val cast: CastDeviceManager,
    private val onConnect: (CastSession, Int) -> Unit,
    private val statusText: MutableState<String?>,
    private val hasError: MutableState<Boolean>,
    private val handler: State<() -> Unit>,
    private val connected: MutableState<Boolean>,
    private val ready: MutableState<Boolean>,
    private val counter: MutableIntState,
    private val scope: CoroutineScope,
    private val sessionFlag: MutableState<Boolean>,
    private val sessionState: MutableState<CastStatus?>,
    private val playingFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Media moves from first in the constructor to last here, matching invokeCastContent's
        // parameter order. Several arguments share a type, such as the boolean flags, so swapping
        // two of them would still compile but bind the wrong state.
        AnimeCastPage.invokeCastContent(
            tracker,
            headerFlag,
            busyFlag,
            finishedFlag,
            onSelected,
            cast,
            onConnect,
            statusText,
            hasError,
            handler,
            connected,
            ready,
            counter,
            scope,
            sessionFlag,
            sessionState,
            playingFlag,
            media,
        )
    }
}
