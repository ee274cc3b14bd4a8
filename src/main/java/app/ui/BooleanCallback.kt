package app.ui

/**
 * Boolean callback that forwards the new value to the settings.
 */
internal class BooleanCallback(
    private val settings: PlaybackSettings
) : (Boolean) -> Unit {
    /**
     * Lets this object be passed wherever a (Boolean) -> Unit lambda is expected.
     */
    fun onToggle(value: Boolean) {
        settings.updateFlag(value)
    }

    override fun invoke(value: Boolean) = onToggle(value)
}
