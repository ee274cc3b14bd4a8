/*
 * Wraps a handleRangeTap call on the captured ranges as they are, so it can be passed anywhere a
 * () -> Unit is expected.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ApplySkipSettingsAction(
    private val ranges: AnimeSkipRanges,
    private val timeMs: Long,
    private val onChange: (AnimeSkipRanges) -> Unit,
    private val invalidState: MutableState<Boolean>,
) : Function0<Unit> {
    fun applySkipSettings() {
        handleRangeTap(timeMs, onChange, invalidState, ranges)
    }

    override fun invoke() = applySkipSettings()
}
