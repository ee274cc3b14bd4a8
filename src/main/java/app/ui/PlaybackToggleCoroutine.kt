/*
 * Suspend step that acts on cast playback according to the paused flag captured at construction,
 * then records the outcome in shared states.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import upnp.CastDeviceManager
import upnp.CastStatus
import upnp.PlaybackStateTracker

internal class PlaybackToggleCoroutine(
    private val paused: Boolean,
    private val tracker: PlaybackStateTracker,
    private val cast: CastDeviceManager,
    private val castReady: MutableState<Boolean>,
    private val session: MutableState<CastStatus?>,
    private val counter: MutableIntState
) {
    suspend fun invokeCoroutine() {
        if (!paused) {
            cast.stopCast()
            finish(ready = true, state = "PLAYING")
        } else {
            tracker.reset()
            cast.disconnectSelected()
            finish(ready = false, state = "PAUSED_PLAYBACK")
        }
    }

    private fun finish(ready: Boolean, state: String) {
        AnimeCastPage.setCastReady(castReady, ready)
        // Only the state string changes, on a copy of the current status; a null status stays
        // null.
        AnimeCastPage.setCastSessionState(session, AnimeCastPage.getCastSessionState(session)?.let { CastStatus.copyDefault(it, state, null, null, false, 14, null) })
        // Bumping the counter lets observers of this int state react even when the other values
        // are unchanged.
        counter.intValue = counter.intValue + 1
    }
}
