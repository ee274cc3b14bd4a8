/*
 * Compose action that, when invoked, sets the given boolean flag to false.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ClearBooleanFlagAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        this.flag.value = false
    }
}
