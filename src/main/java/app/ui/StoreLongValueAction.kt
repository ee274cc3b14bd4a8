/*
 * Writes the given Long, or null, into the state through this file's own private writeLong helper.
 */
package app.ui

import androidx.compose.runtime.MutableState

class StoreLongValueAction(
    private val state: MutableState<Long?>,
) : Function1<Long?, Unit> {
    override fun invoke(value: Long?) {
        writeLong(state, value)
    }
}

private fun writeLong(state: MutableState<Long?>, value: Long?) {
    state.value = value
}
