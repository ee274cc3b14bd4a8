/*
 * Stores the given Long, null included, into the state through a file-private helper.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SetLongValueAction(
    private val state: MutableState<Long?>,
) : Function1<Long?, Unit> {
    override fun invoke(value: Long?) {
        writeLong(state, value)
    }
}

/**
 * Being private to this file, it does not clash with a helper of the same name in another file.
 */
private fun writeLong(state: MutableState<Long?>, value: Long?) {
    state.value = value
}
