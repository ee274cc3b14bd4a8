package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

/** Updates [bottomState] from the reported layout coordinates. */
class ValueChangeHandler(
    private val bottomState: MutableState<Float>,
) {
    /** Reads the bottom edge of [it] in the root and pushes it into [bottomState]. */
    operator fun invoke(it: LayoutCoordinates) {
        // Writes on every call, without comparing to the current value.
        bottomState setBottomState it.boundsInRoot().bottom
    }
}

private infix fun MutableState<Float>.setBottomState(value: Float) {
    this.value = value
}
