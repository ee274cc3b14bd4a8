/*
 * Mirrors whether a focus change left the element focused into a boolean state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class ValueStoreAction(
    private val state: MutableState<Boolean>
) {
    fun storeValue(value: FocusState) {
        state.value = value.isFocused
    }
}
