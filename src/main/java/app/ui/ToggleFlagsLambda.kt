/*
 * Callback that sets seeking to false and initialized to true, the reverse of what
 * SwapDanmakuFlagsLambda does.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ToggleFlagsLambda(
    private val seeking: MutableState<Boolean>,
    private val initialized: MutableState<Boolean>
) : () -> Unit {

    fun toggleFlags() {
        applySeeking(seeking, false)
        applyInitialized(initialized, true)
    }

    override fun invoke() {
        toggleFlags()
    }
}

private fun applySeeking(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
