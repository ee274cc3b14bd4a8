/*
 * Slider callback that rounds the float and stores it in rows, the third copy argument, so 3.6f
 * gives 4.
 */
package app.ui

import kotlin.math.roundToInt

class SpacingChangeAction(
    private val onChange: (DanmakuPreferences) -> Unit,
    private val prefs: DanmakuPreferences
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        onChange(prefs.copy(prefs.opacity, prefs.speed, value.roundToInt(), prefs.size, prefs.avoidVideo, prefs.blocking, prefs.words, prefs.showInCleanMode))
    }
}
