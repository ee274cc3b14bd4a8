/*
 * Stores the top of an element's bounds in root coordinates into a float state whenever it
 * receives layout coordinates.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

class ScrollStateUpdater(
    private val state: MutableState<Float>
) {
    fun updateScrollState(it: LayoutCoordinates) {
        state.value = it.boundsInRoot().top
    }
}
