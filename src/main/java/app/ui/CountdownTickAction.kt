/*
 * Serves as an Offset callback: each call stores the received offset in one state and adds one to
 * a tick counter.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class CountdownTickAction(
    private val lastValueState: MutableState<Offset>,
    private val tickCountState: androidx.compose.runtime.MutableIntState,
) : (Offset) -> Unit {

    fun onTick(value: Long) {
        applyStyleChange(lastValueState, Offset(value))
        writeCount(tickCountState, readCount(tickCountState) + 1)
    }

    /**
     * Passes the packed Long so onTick can rebuild the same Offset.
     */
    override fun invoke(spec: Offset) { onTick(spec.packedValue) }
}
