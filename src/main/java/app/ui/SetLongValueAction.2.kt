/*
 * Callback that stores a nullable Long into a state; passing null clears the state instead of
 * being skipped.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class WriteLongAction(
    private val state: MutableState<Long?>,
) : (Long?) -> Unit {
    override fun invoke(value: Long?) {
        writeLong(state, value)
    }
}

private fun writeLong(state: MutableState<Long?>, value: Long?) {
    state.value = value
}
