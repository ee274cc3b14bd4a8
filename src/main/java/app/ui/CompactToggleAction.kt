/*
 * Switch callback that writes enabled into blocking, the sixth copy argument, leaving every other
 * preference unchanged in the value sent to onChange.
 */
package app.ui

class CompactToggleAction(
    private val onChange: (DanmakuPreferences) -> Unit,
    private val prefs: DanmakuPreferences
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        onChange(prefs.copy(prefs.opacity, prefs.speed, prefs.rows, prefs.size, prefs.avoidVideo, enabled, prefs.words, prefs.showInCleanMode))
    }
}
