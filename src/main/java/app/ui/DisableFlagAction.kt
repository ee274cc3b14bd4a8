/*
 * Sets the wrapped Compose boolean state to false whenever it is invoked.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class DisableFlagAction(private val state: MutableState<Boolean>) {
    operator fun invoke() { state.value = false }
}
