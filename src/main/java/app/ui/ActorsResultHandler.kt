package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/** Records whether the actors text overflows while collapsed. */
class ActorsResultHandler(
    private val expanded:MutableState<Boolean>,
    private val muted:MutableState<Boolean>
) {
    /** Applies actors. */
    fun applyActors(result:TextLayoutResult) {
        // While expanded there is no line cap, so overflow then would not say whether collapsing
        // hides text.
        if(!checkAutoPlay(expanded)) {
            applyMuted(muted, result.hasVisualOverflow)
        }
    }
}
