/*
 * Flips the settings' enabled value by writing back its negation.
 */
package app.ui

private class TogglePlayerAction(
    private val settings: PlaybackSettings,
): () -> Unit {
    override fun invoke() = this.settings.setEnabled(!this.settings.isEnabled())
}
