/*
 * A (Boolean) -> Unit that writes each given value straight into its Boolean state, with no
 * comparison to the old value.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal fun writeFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal class SetFlagAction(
    private val flag: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        writeFlagValue(flag, value)
    }
}
