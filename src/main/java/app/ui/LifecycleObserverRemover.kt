/*
 * Returned from a DisposableEffect so that disposal removes the given observer from its lifecycle,
 * ending its callbacks.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

internal class LifecycleObserverRemover(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() = lifecycle.removeObserver(observer)
}
