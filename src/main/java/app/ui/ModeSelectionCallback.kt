package app.ui

/**
 * onModeChange callback — passes the selected mode to the settings, then runs onDone.
 */
internal class ModeSelectionCallback(
    private val settings: PlaybackSettings,
    private val onDone: () -> Unit
) : (String, Int) -> Unit {
    fun onModeSelected(mode: String, index: Int) {
        settings.updateMode(mode, index)
        // onDone runs after updateMode returns; if updateMode throws, onDone is skipped.
        onDone()
    }
    override fun invoke(mode: String, index: Int) = onModeSelected(mode, index)
}
