package app.ui

import kotlin.math.roundToInt

class SizeChangeAction(
    private val onChange: (DanmakuPreferences) -> Unit,
    private val prefs: DanmakuPreferences
) : (Float) -> Unit {

    /**
     * Rounds to the nearest Int and stores it as speed; NaN throws.
     */
    override fun invoke(value: Float) {
        onChange(prefs.copy(speed = value.roundToInt()))
    }
}
