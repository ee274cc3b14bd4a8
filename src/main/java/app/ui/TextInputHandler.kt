/*
 * One-argument callback that writes each received string straight into the held text state.
 */
package app.ui

import androidx.compose.runtime.MutableState

class TextInputHandler(private val source: MutableState<String>) : (String) -> Unit {
    fun handleInput(value: String) {
        source.value = value
    }

    override fun invoke(value: String) {
        handleInput(value)
    }
}
