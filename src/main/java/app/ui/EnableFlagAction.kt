/*
 * Sets the wrapped Compose boolean state to true on every invocation.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class EnableFlagAction(private val state: MutableState<Boolean>) {
    operator fun invoke() { state.value = true }
}
