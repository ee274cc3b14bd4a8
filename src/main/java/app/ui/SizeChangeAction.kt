/*
 * Slider callback that rounds the float and stores it in speed, the second copy argument, so 1.4f
 * gives 1 and 1.5f gives 2.
 */
package app.ui

import kotlin.math.roundToInt

class SizeChangeAction(
    private val onChange: (DanmakuPreferences) -> Unit,
    private val prefs: DanmakuPreferences
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        onChange(prefs.copy(prefs.opacity, value.roundToInt(), prefs.rows, prefs.size, prefs.avoidVideo, prefs.blocking, prefs.words, prefs.showInCleanMode))
    }
}
