/*
 * Click callback that flips the shared Boolean state between true and false on each call.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ToggleStateAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
