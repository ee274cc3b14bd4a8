/*
 * Flips the visible flag each time it is invoked. It reads through isPolicyCheckedAlias and writes
 * through the private setter below.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ToggleVisibilityAction(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setPolicyFlagAlias(visible, !isPolicyCheckedAlias(visible))
    }
}

private fun setPolicyFlagAlias(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
