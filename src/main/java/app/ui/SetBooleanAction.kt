/*
 * Callback that writes a Boolean into a state typed MutableState<Any> through a private setter.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class SetBooleanAction(
    private val flag: MutableState<Any>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        setCollapsed(flag, value)
    }
}

private fun setCollapsed(state: MutableState<Any>, value: Boolean) {
    state.value = value
}
