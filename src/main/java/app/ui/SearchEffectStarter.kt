/*
 * Disposable effect that marks the flag true while its caller is composed and false once the
 * effect is disposed.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class SearchEffectStarter(
    private val active: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        setActive(active, true)
        return object : DisposableEffectResult {
            override fun dispose() {
                setActive(active, false)
            }
        }
    }
}

/**
 * File-private helper, so it coexists with PlayerEffectStarter's same-named function.
 */
private fun setActive(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
