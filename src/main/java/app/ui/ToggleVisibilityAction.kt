package app.ui

import androidx.compose.runtime.MutableState

class ToggleVisibilityAction(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setPolicyFlagAlias(visible, !isPolicyCheckedAlias(visible))
    }
}
