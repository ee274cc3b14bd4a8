/*
 * Flips the expanded state by writing the opposite of `checkAutoPlay(expanded)` back into the same
 * `MutableState`.
 */
package app.ui

import androidx.compose.runtime.MutableState

/** Expand toggle listener. */
class ExpandToggle(
    private val expanded:MutableState<Boolean>
) {
    /** Toggles expanded. */
    fun toggleExpanded() {
        applyAutoPlay(expanded, !checkAutoPlay(expanded))
    }
}

private fun applyAutoPlay(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
