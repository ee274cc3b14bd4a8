/*
 * Invoked as a callback, it resets the given boolean flag to false.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ResetFlagAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        this.flag.value = false
    }
}
