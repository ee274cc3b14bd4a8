/*
 * Writes a fixed string, captured at construction, into a string state when invoked.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SetStringStateAction(
    private val value: String,
    private val state: MutableState<String>
) {
    fun setStringState() {
        state.value = value
    }
}
