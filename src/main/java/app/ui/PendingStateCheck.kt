/*
 * Gives a check that is true while either of two nullable Long states holds a value.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class PendingStateCheck(
    private val titleState: MutableState<Long?>,
    private val boostDelayState: MutableState<Long?>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return titleState.value != null || boostDelayState.value != null
    }
}
