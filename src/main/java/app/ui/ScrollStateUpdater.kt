package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class ScrollStateUpdater(
    private val state: MutableState<Float>
) {
    fun updateScrollState(it: LayoutCoordinates) {
        // Overwrites the state on each call with a value derived from the layout coordinates.
        state.value = m0.r_2.b(it).m()
    }
}
