/*
 * Slider callback that stores clampScale's result for the current state value and the new slider
 * value.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState

private class SliderValueChanged(
    private val state: MutableFloatState
) : (Float) -> Unit
{

    fun onSliderChanged(value: Float) {
        // The current value is read first and passed before the slider value; the result then
        // replaces it.
        setFloat(state, clampScale(readFloat(state), value))
    }

    override fun invoke(p1: Float) {
        onSliderChanged(p1)
    }
}

private fun readFloat(state: MutableFloatState): Float = state.floatValue

private fun setFloat(state: MutableFloatState, value: Float) {
    state.floatValue = value
}
