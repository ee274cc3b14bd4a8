package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

/** Updates [widthState] from the reported layout coordinates. */
class ValueChangeHandler(
    private val widthState: MutableState<Float>,
) {
    /** Reads a measurement of [it] and pushes it into [widthState]. */
    operator fun invoke(it: LayoutCoordinates) {
        // Writes on every call, without comparing to the current value.
        widthState setFirstWidthState it.boundsInRoot().bottom
    }
}

private infix fun MutableState<Float>.setFirstWidthState(value: Float) {
    this.value = value
}
