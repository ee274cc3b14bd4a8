/*
 * Zero-argument callback that clears the outro from the captured ranges and passes the result,
 * with the captured time and states, to handleRangeTap.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ApplyStartSkipAction(
    private val ranges: AnimeSkipRanges,
    private val timeMs: Long,
    private val onChange: (AnimeSkipRanges) -> Unit,
    private val invalidState: MutableState<Boolean>,
) : Function0<Unit> {
    fun applyStartSkip() {
        handleRangeTap(timeMs, onChange, invalidState, ranges.clearOutro())
    }

    override fun invoke() = applyStartSkip()
}
