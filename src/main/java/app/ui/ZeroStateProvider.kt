/*
 * Creates a separate Compose integer state holding zero on every invocation, so callers never
 * share one instance.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * Zero-value state provider.
 */
object ZeroStateProvider : () -> MutableIntState {
    override fun invoke() = mutableIntStateOf(0)
}
