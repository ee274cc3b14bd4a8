/*
 * Callback that sets initialized to false and then seeking to true, in that order, each through
 * its own helper.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SwapDanmakuFlagsLambda(
    private val initialized: MutableState<Boolean>,
    private val seeking: MutableState<Boolean>
) : () -> Unit {

    fun disableAndEnable() {
        applyInitialized(initialized, false)
        applySeeking(seeking, true)
    }

    override fun invoke() {
        disableAndEnable()
    }
}

private fun applySeeking(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
