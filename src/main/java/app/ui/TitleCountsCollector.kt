/*
 * Clears flagState only when observedState holds null; any non-null value leaves the flag
 * untouched.
 */
package app.ui

import androidx.compose.runtime.MutableState

suspend fun clearFlagIfUnset(
    observedState: MutableState<*>,
    flagState: MutableState<Boolean>
) {
    if (observedState.value == null) {
        flagState.value = false
    }
}
