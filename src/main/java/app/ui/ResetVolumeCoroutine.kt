/*
 * Suspending helper that sets a float state back to 1.0 through a plain, non-suspending setter.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState

internal suspend fun resetVolumeCoroutine(
    volume: MutableFloatState,
) {
    setFloat(volume, 1.0f)
}

private fun setFloat(state: MutableFloatState, value: Float) {
    state.floatValue = value
}
