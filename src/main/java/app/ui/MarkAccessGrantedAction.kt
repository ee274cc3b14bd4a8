/*
 * Running the action passes true for the captured access flag to setActiveFlag.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class MarkAccessGrantedAction(
    private val accessFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setActiveFlag(accessFlag, true)
    }
}
