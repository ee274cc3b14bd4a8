package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/** Records whether the summary text overflows while collapsed. */
class DirectorResultHandler(
    private val expanded:MutableState<Boolean>,
    private val timerRunning:MutableState<Boolean>
) {
    /** Applies the summary overflow state. */
    fun applyDirector(result:TextLayoutResult) {
        // Only the collapsed three-line layout decides whether the summary needs an expand
        // control.
        if(!checkAutoPlay(expanded)) {
            applyTimerRunning(timerRunning, result.hasVisualOverflow)
        }
    }
}
