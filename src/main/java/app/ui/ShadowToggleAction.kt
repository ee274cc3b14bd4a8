package app.ui

class ShadowToggleAction(
    private val onChange: (DanmakuPreferences) -> Unit,
    private val prefs: DanmakuPreferences
) : (Boolean) -> Unit {

    /**
     * Only showInCleanMode (the last switch of the settings sheet) changes; all other preferences are copied unchanged.
     */
    override fun invoke(enabled: Boolean) {
        onChange(prefs.copy(prefs.opacity, prefs.speed, prefs.rows, prefs.size, prefs.avoidVideo, prefs.blocking, prefs.words, enabled))
    }
}
