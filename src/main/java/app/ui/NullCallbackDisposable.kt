/*
 * Disposable result that calls its callback with null when disposed.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult

class NullCallbackDisposable(
    private val callback: (Nothing?) -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        callback(null)
    }
}
