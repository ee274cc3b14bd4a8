/*
 * Disposable effect that sets the flag to true when it is entered and returns ResetOnDispose, so
 * the flag goes back to false on dispose.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class SetFlagOnEffect(
    private val flag: androidx.compose.runtime.MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        flag.value = true
        return ResetOnDispose(flag)
    }
}
