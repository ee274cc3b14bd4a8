/*
 * Hands out a new Compose integer state starting at zero on each call, for use as a state factory.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * Initial state provider.
 */
object InitialStateProvider : () -> MutableIntState {
    override fun invoke() = mutableIntStateOf(0)
}
