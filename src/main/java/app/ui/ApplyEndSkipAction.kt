/*
 * Zero-argument callback that clears the intro from the captured ranges and passes the result,
 * with the captured time and states, to handleRangeTap.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ApplyEndSkipAction(
    private val ranges: AnimeSkipRanges,
    private val timeMs: Long,
    private val onChange: (AnimeSkipRanges) -> Unit,
    private val invalidState: MutableState<Boolean>,
) : Function0<Unit> {
    fun applyEndSkip() {
        handleRangeTap(timeMs, onChange, invalidState, ranges.clearIntro())
    }

    override fun invoke() = applyEndSkip()
}
