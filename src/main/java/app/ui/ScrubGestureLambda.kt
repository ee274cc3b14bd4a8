package app.ui

import androidx.compose.runtime.MutableIntState

class ScrubGestureLambda(
    private val dragActive: Boolean,
    private val locked: Boolean,
    private val seekOffset: MutableIntState,
) : (I0.r_2) -> Unit {
    override operator fun invoke(position: I0.r_2) {
        seekFromDrag(position.j())
    }

    fun seekFromDrag(preference: Long) {
        // Drag positions change the seek offset only while a drag is active and controls are
        // unlocked.
        if (dragActive && !locked) setSeekOffset(seekOffset, I0.r_2.f(preference))
    }
}
