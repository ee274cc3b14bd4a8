/*
 * Suspend step that passes the captured value to setVolume and increments a shared counter only if
 * that call returns without throwing.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import upnp.CastDeviceManager

internal class SeekCountCoroutine(
    private val cast: CastDeviceManager,
    private val positionMs: Long,
    private val count: MutableIntState
) {
    suspend fun invokeCoroutine() {
        cast.setVolume(positionMs)
        count.intValue = count.intValue + 1
    }
}
