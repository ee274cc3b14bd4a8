/*
 * Callback that sets the seeking flag to false through a file-private helper that writes the
 * MutableState directly.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ReleaseFlagLambda(
    private val seeking: MutableState<Boolean>
) : () -> Unit {

    fun release() {
        applySeeking(seeking, false)
    }

    override fun invoke() {
        release()
    }
}

private fun applySeeking(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
