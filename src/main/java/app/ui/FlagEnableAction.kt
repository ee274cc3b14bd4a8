/*
 * A no-argument callback that turns the given flag on through setEnabledFlag.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class FlagEnableAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setEnabledFlag(flag, true)
    }
}
