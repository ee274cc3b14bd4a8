package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * Singleton for any () -> MutableIntState slot; each call re-runs mutableIntStateOf(0), keeping nothing.
 */
object DefaultStateProvider : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
