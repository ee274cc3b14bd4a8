package app.ui

import androidx.compose.runtime.MutableState

/** Sets the boolean state to false. */
private class ResetFlagAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Writes false regardless of the current value.
        AnimeCastPage.setFlagValue(flag, false)
    }
}
