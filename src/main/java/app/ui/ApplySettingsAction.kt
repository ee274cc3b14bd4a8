/*
 * Zero-argument callback that passes the captured ranges unchanged, with the captured time,
 * invalid-range state and change callback, to handleRangeTap.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ApplySettingsAction(
    private val ranges: AnimeSkipRanges,
    private val timeMs: Long,
    private val onChange: (AnimeSkipRanges) -> Unit,
    private val invalidState: MutableState<Boolean>,
) : Function0<Unit> {
    fun applySkipSettingsAgain() {
        handleRangeTap(timeMs, onChange, invalidState, ranges)
    }

    override fun invoke() = applySkipSettingsAgain()
}
