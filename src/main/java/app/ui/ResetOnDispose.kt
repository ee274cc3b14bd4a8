/*
 * Dispose callback that sets the given Boolean state back to false.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult

class ResetOnDispose(
    private val flag: androidx.compose.runtime.MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        flag.value = false
    }
}
