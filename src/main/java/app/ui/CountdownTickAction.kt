package app.ui

import androidx.compose.runtime.MutableState

class CountdownTickAction(
    private val lastValueState: MutableState<Y.f_2>,
    private val tickCountState: androidx.compose.runtime.MutableIntState,
) : (Y.f_2) -> Unit {

    /**
     * The counter rises by one per tick; starting from 0, three ticks give 3.
     */
    fun onTick(value: Long) {
        applyStyleChange(lastValueState, Y.f_2.d(value))
        writeCount(tickCountState, readCount(tickCountState) + 1)
    }

    override fun invoke(spec: Y.f_2) { onTick(spec.x()) }
}
