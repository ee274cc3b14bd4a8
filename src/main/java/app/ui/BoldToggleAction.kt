/*
 * Switch callback that writes enabled where the other calls pass prefs.avoidVideo, copying every
 * other preference unchanged into the value sent to onChange.
 */
package app.ui

class BoldToggleAction(
    private val onChange: (DanmakuPreferences) -> Unit,
    private val prefs: DanmakuPreferences
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        onChange(prefs.copy(prefs.opacity, prefs.speed, prefs.rows, prefs.size, enabled, prefs.blocking, prefs.words, prefs.showInCleanMode))
    }
}
