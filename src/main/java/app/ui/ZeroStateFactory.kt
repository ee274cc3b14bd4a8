package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

/**
 * Creates a long state initialized to zero.
 */
internal object ZeroStateFactory : () -> MutableLongState {
    /**
     * Each call creates a new state, so callers never share one.
     */
    override fun invoke(): MutableLongState = mutableLongStateOf(0L)
}
