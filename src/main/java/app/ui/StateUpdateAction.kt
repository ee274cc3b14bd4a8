/*
 * Zero-argument callback that passes the player and touch-related state to handleTouch on each
 * invoke.
 */
package app.ui

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private class StateUpdateAction(
    private val episodePlayer: DramaPlayer,
    private val isTouching: MutableState<Boolean>,
    private val touchScale: FloatState,
    private val isTouchActive: MutableState<Boolean>,
    private val touchStartMs: LongState,
    private val touchHandled: MutableState<Boolean>,
    private val touchCount: MutableIntState
) : () -> Unit
{

    fun runStateUpdate() {
        // Parameter names differ from the field names: isTouching goes in as active, isTouchActive
        // as fullscreen, touchStartMs as downAt and touchCount as tapCount.
        handleTouch(
            state = episodePlayer,
            active = isTouching,
            scale = touchScale,
            fullscreen = isTouchActive,
            downAt = touchStartMs,
            handled = touchHandled,
            tapCount = touchCount
        )
    }

    override fun invoke() {
        runStateUpdate()
    }
}
