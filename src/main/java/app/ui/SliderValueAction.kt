/*
 * Accepts a requested slider value, clamps it into range, forwards it to the current callback, and
 * always returns true.
 */
package app.ui

import androidx.compose.runtime.State

class SliderValueAction(
    private val range: ClosedFloatingPointRange<Float>,
    private val sliderState: State<(Float) -> Unit>
) : (Float) -> Boolean {

    override fun invoke(value: Float): Boolean {
        sliderState.value(value.coerceIn(range))
        return true
    }
}
