package app.ui

import androidx.compose.runtime.DisposableEffectResult

private class ObjectCallbackRunnable(private val listener: ValueListener?, private val value: Any?) : DisposableEffectResult {
    override fun dispose() { listener?.onValue(value) }
}
