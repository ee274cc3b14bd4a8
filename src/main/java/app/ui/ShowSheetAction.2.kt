/*
 * SwitchOnAction sets its wrapped boolean state to true on every invoke.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class SwitchOnAction(private val state: MutableState<Boolean>) {
    operator fun invoke() { state.value = true }
}
