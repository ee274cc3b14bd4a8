package app.ui

import androidx.compose.runtime.DisposableEffectResult

/**
 * On dispose, releases value from the registry; does nothing when the registry is null.
 */
class CallbackDisposable(
    private val registry: ValueRegistry?,
    private val value: Any?,
) : DisposableEffectResult {
    override fun dispose() {
        registry?.release(value)
    }
}
