/*
 * Sets the wrapped boolean state to true, whatever it held before.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class EnableSheetAction(private val state: MutableState<Boolean>) {
    operator fun invoke() { state.value = true }
}
