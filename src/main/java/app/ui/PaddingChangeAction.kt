/*
 * Slider callback that rounds the float to the nearest Int and stores it in size, so 2.5f becomes
 * 3 and 2.4f becomes 2.
 */
package app.ui

import kotlin.math.roundToInt

class PaddingChangeAction(
    private val onChange: (DanmakuPreferences) -> Unit,
    private val prefs: DanmakuPreferences
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        onChange(prefs.copy(prefs.opacity, prefs.speed, prefs.rows, value.roundToInt(), prefs.avoidVideo, prefs.blocking, prefs.words, prefs.showInCleanMode))
    }
}
