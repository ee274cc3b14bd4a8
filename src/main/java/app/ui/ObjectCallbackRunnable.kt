/*
 * On dispose, passes the stored value to the listener, skipping a null listener.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult

internal class ObjectCallbackRunnable(private val listener: ((Boolean) -> Unit)?, private val value: Boolean) : DisposableEffectResult {
    override fun dispose() { listener?.invoke(value) }
}
