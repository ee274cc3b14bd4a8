package app.ui

import androidx.compose.runtime.MutableState

/** Updates [widthState] from the reported layout coordinates. */
class ValueChangeHandler(
    private val widthState: MutableState<Float>,
) {
    /** Reads a measurement of [it] and pushes it into [widthState]. */
    operator fun invoke(it: m0.q_2) {
        // Writes on every call, without comparing to the current value.
        widthState setFirstWidthState m0.r_2.b(it).e()
    }
}
