/*
 * Applies one picked value as either a speed or a quality, then hides the panel.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SpeedOrQualitySelect(private val onSpeedChange: (Float) -> Unit, private val speed: Float, private val onQualityChange: (Int) -> Unit, private val onVisibleChange: (Boolean) -> Unit, private val qualityState: MutableState<String>) {
    fun applySelection() {
        // Any state other than "speed" sends speed.toInt(), so 2.9f becomes quality 2.
        if (qualityState.value == "speed") onSpeedChange(speed) else onQualityChange(speed.toInt())
        onVisibleChange(false)
    }
}
