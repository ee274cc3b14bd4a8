/*
 * Produces a new mutable Compose long state seeded with the constructor value each time it is
 * invoked.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

/**
 * Provider for mutable long state.
 */
class LongValueProvider(private val value: Long) : () -> MutableLongState {
    override fun invoke() = mutableLongStateOf(value)
}
