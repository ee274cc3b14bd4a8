/*
 * On disposal, runs the action that resolveTimer returns for flag.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

class ReleaseCallback(
    private val flag: State<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        resolveTimer(flag).invoke()
    }
}
