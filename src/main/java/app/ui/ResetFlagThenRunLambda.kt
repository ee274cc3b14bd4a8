/*
 * Callback that clears the seeking flag before running the optional action, so the action already
 * sees seeking as false.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ResetFlagThenRunLambda(
    private val action: (() -> Unit)?,
    private val seeking: MutableState<Boolean>
) : () -> Unit {

    fun resetAndRun() {
        applySeeking(seeking, false)
        action?.invoke()
    }

    override fun invoke() {
        resetAndRun()
    }
}

private fun applySeeking(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
