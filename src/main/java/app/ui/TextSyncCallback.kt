/*
 * Layout callback that stores the element's top y position in the window, in pixels, into
 * heightState each time it runs.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

internal class TextSyncCallback(
    val heightState: MutableFloatState,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        val h = it.positionInWindow()
        setFloatValue(heightState, h.y)
    }
}

private fun setFloatValue(state: MutableFloatState, value: Float) {
    state.floatValue = value
}
