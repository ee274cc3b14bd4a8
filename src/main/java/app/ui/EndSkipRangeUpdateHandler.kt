/*
 * Two-argument callback that copies the captured ranges with the outro start and end replaced by
 * its arguments, keeps the intro, and returns handleRangeTap's Boolean.
 */
package app.ui

import androidx.compose.runtime.MutableState

class EndSkipRangeUpdateHandler(
    private val ranges: AnimeSkipRanges,
    private val timeMs: Long,
    private val onChange: (AnimeSkipRanges) -> Unit,
    private val invalidState: MutableState<Boolean>,
) : Function2<Long, Long, Boolean> {
    /**
     * The fifth copy argument is false for every update.
     */
    fun updateEndSkipRange(l1: Long, l2: Long): Boolean = handleRangeTap(timeMs, onChange, invalidState, ranges.copy(
        ranges.introStartMs, ranges.introEndMs,
        l1,
        l2,
        false,
    ))

    override fun invoke(p1: Long, p2: Long): Boolean = updateEndSkipRange(p1, p2)
}
