package app.ui

class ShadowToggleAction(
    private val onChange: (DanmakuPreferences) -> Unit,
    private val prefs: DanmakuPreferences
) : (Boolean) -> Unit {

    /**
     * Only shadow changes; all other preferences are copied unchanged.
     */
    override fun invoke(enabled: Boolean) {
        onChange(prefs.copy(shadow = enabled))
    }
}
