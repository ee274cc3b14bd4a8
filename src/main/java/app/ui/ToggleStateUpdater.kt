package app.ui

import androidx.compose.runtime.MutableState

/**
 * Sets the state to true when shown; otherwise keeps its value, defaulting to false.
 */
class ToggleStateUpdater(private val state: MutableState<Boolean?>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // True always sets true. False keeps the current value, and a null value becomes false.
        state.value = if (value) true else state.value ?: false
    }
}
