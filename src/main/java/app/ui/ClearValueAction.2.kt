/*
 * Resets a String state to empty by passing it to writeString.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class ClearTextValueAction(
    private val value: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        writeString(value, "")
    }
}
