/*
 * Two-argument callback that replaces the intro start and end of the captured ranges with its
 * arguments, keeps the outro, and returns handleRangeTap's Boolean.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SkipRangeUpdateHandler(
    private val ranges: AnimeSkipRanges,
    private val timeMs: Long,
    private val onChange: (AnimeSkipRanges) -> Unit,
    private val invalidState: MutableState<Boolean>,
) : Function2<Long, Long, Boolean> {
    /**
     * As in EndSkipRangeUpdateHandler, the fifth copy argument is always false.
     */
    fun updateSkipRange(l1: Long, l2: Long): Boolean = handleRangeTap(timeMs, onChange, invalidState, ranges.copy(
        l1,
        l2,
        ranges.outroStartMs, ranges.outroEndMs, false,
    ))

    override fun invoke(p1: Long, p2: Long): Boolean = updateSkipRange(p1, p2)
}
