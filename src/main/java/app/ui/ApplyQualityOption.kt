/*
 * Applies a chosen skip-range option to the playback settings, together with the delay that
 * readDelayValue returns from the shared delay state.
 */
package app.ui

import androidx.compose.runtime.MutableLongState

internal class ApplyQualityOption(
    private val settings: PlaybackSettings,
    private val delay: MutableLongState,
): (AnimeSkipRanges) -> Unit {
    override fun invoke(option: AnimeSkipRanges) {
        this.settings.setSkipRanges(option, this.delay.readDelayValue())
    }
}
