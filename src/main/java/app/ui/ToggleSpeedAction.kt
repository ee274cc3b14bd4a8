package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.math.abs

class ToggleSpeedAction(
    private val configuredState: MutableState<Boolean>,
    private val speedState: MutableFloatState,
) : Function0<Unit> {
    override fun invoke() {
        // Flip the flag unless it is set and the speed is away from 1x; the speed is always reset.
        if (!isConfiguredValue(configuredState) || abs(readFloat(speedState) - 1f) <= 0.01f) {
            setHasPrevious(configuredState, !isConfiguredValue(configuredState))
        }
        setFloat(speedState, 1f)
    }
}

private fun readFloat(state: MutableFloatState): Float = state.floatValue

private fun setFloat(state: MutableFloatState, value: Float) {
    state.floatValue = value
}
