/*
 * A size callback that copies the received size's height into seekOffset. It does so only while a
 * drag is active and the gesture is not locked; otherwise the offset is left unchanged.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

class ScrubGestureLambda(
    private val dragActive: Boolean,
    private val locked: Boolean,
    private val seekOffset: MutableIntState,
) : (IntSize) -> Unit {
    override operator fun invoke(position: IntSize) {
        seekFromDrag(position)
    }

    fun seekFromDrag(preference: IntSize) {
        if (dragActive && !locked) setSeekOffset(seekOffset, preference.height)
    }
}

private fun setSeekOffset(state: MutableIntState, value: Int) {
    state.intValue = value
}
