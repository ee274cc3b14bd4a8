package app.ui

import androidx.compose.runtime.MutableState

// Hands the edited ranges on only when they fit the duration; otherwise the invalid-range notice is
// raised and nothing is changed. The result tells whether the ranges were taken.
fun handleRangeTap(
    durationMs: Long,
    onChange: (AnimeSkipRanges) -> Unit,
    invalidState: MutableState<Boolean>,
    ranges: AnimeSkipRanges,
): Boolean {
    if (!ranges.isValidFor(durationMs)) {
        invalidState.value = true
        return false
    }
    invalidState.value = false
    onChange(ranges)
    return true
}
