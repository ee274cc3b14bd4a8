/*
 * Forwards each received float to applyVolume on the held float state.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState

private class FloatSettingHandler(
    private val volume: MutableFloatState,
): (Float) -> Unit {
    override fun invoke(f: Float) {
        applyVolume(this.volume, f)
    }
}
