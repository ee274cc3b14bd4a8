/*
 * Each call flips the flag and marks the done state true. Two calls return the flag to its
 * starting value, but done stays true after either one.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal fun readFlag(state: MutableState<Boolean>): Boolean = state.value

internal fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun writeDone(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal class ToggleFlagAction(
    private val flag: MutableState<Boolean>,
    private val done: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        writeFlag(flag, !readFlag(flag))
        writeDone(done, true)
    }
}
