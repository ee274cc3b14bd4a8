/*
 * Resets selectedDevice to null when invoked, dropping whatever session was chosen for logout.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.AccountSessionItem

internal class ClearSelectedDeviceAction(
    private val selectedDevice: MutableState<AccountSessionItem?>
) : () -> Unit {
    override fun invoke() = clearState()

    private fun clearState() {
        selectedDevice.value = null
    }
}
