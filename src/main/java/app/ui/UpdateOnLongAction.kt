/*
 * Records a Long position and passes true to setMuted, but while shouldSkip is set only null is
 * accepted.
 */
package app.ui

import androidx.compose.runtime.MutableState

class UpdateOnLongAction(
    private val shouldSkip: Boolean,
    private val position: MutableState<Long?>,
    private val muted: MutableState<Boolean>,
) : Function1<Long?, Unit> {
    override fun invoke(value: Long?) {
        // A non-null value is ignored while skipping is requested.
        if (value != null && shouldSkip) return
        writeLongValue(position, value)
        // A null value clears the position without touching muted.
        if (value != null) setMuted(muted, true)
    }
}

private fun writeLongValue(state: MutableState<Long?>, value: Long?) {
    state.value = value
}
