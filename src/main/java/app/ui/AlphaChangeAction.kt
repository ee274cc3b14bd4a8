/*
 * Slider callback that puts the new float into opacity and copies every other preference unchanged
 * into the value sent to onChange.
 */
package app.ui

class AlphaChangeAction(
    private val onChange: (DanmakuPreferences) -> Unit,
    private val prefs: DanmakuPreferences
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        onChange(prefs.copy(value, prefs.speed, prefs.rows, prefs.size, prefs.avoidVideo, prefs.blocking, prefs.words, prefs.showInCleanMode))
    }
}
