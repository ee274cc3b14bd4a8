/*
 * Binds an offset and a float state so that each drag delta reaches applyOffsetChange.
 */
package app.ui

import androidx.compose.runtime.MutableState

class OffsetChangeHandler(private val offset: Float, private val state: MutableState<Float>) {
    fun onOffsetChanged(dx: Float, dy: Float) {
        applyOffsetChange(offset, state, dx, dy)
    }
}
