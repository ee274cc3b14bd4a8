package app.ui

import androidx.compose.runtime.FloatState

private class SliderValueChanged(
    private val state: FloatState
) : (Float) -> Unit
{

    // The new value passes through clampScale together with the current one before it is stored.
    fun onSliderChanged(value: Float) {
        setFloat(state, clampScale(readFloat(state), value))
    }

    override fun invoke(p1: Float) {
        onSliderChanged(p1)
    }
}
