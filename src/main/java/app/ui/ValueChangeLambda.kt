/*
 * Records the position of a laid-out element, relative to the root, into a shared state each time
 * updateValue receives its coordinates.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

class ValueChangeLambda(
    private val sessionState: MutableState<Any?>
) {
    fun updateValue(coordinates: LayoutCoordinates) {
        // The resulting Offset replaces whatever value the state held before.
        setSession(sessionState, coordinates.positionInRoot())
    }
}

private fun setSession(state: MutableState<Any?>, value: Any?) {
    state.value = value
}
