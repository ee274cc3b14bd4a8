/*
 * Zero-argument callback that sets the initialized flag to false through applyInitialized on each
 * call.
 */
package app.ui

import androidx.compose.runtime.MutableState

class DisableDanmakuLambda(
    private val initialized: MutableState<Boolean>
) : () -> Unit {

    fun disable() {
        applyInitialized(initialized, false)
    }

    override fun invoke() {
        disable()
    }
}
