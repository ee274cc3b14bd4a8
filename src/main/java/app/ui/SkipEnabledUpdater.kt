/*
 * Forwards a skip-enabled Boolean to settings.updateSkipEnabled, so it can serve as a (Boolean) ->
 * Unit callback.
 */
package app.ui

/**
 * onSkipEnabledChanged callback.
 */
internal class SkipEnabledUpdater(
    private val settings: PlaybackSettings
) : (Boolean) -> Unit {
    fun applySkipEnabled(value: Boolean) {
        settings.updateSkipEnabled(value)
    }
    override fun invoke(value: Boolean) = applySkipEnabled(value)
}
