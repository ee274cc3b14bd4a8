/*
 * On effect disposal, calls the wrapped callback with false.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult

class FalseCallback(
    private val callback: (Boolean) -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        callback(false)
    }
}
