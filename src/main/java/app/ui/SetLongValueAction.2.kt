package app.ui

import androidx.compose.runtime.MutableState

internal class SetLongValueAction(
    private val state: MutableState<Any>,
) : (Long?) -> Unit {
    /**
     * Null is passed to writeLong unchanged; no default is substituted here.
     */
    override fun invoke(value: Long?) {
        writeLong(state, value)
    }
}
