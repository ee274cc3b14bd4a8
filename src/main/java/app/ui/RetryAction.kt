/*
 * Wraps a logout retry for one session as a no-argument function object, so callers can pass it as
 * a click handler. Invoking it calls launchLogoutDevice with the stored scope, states, client and
 * item.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.AccountSessionItem
import app.media.SessionClient

internal class RetryAction(
    private val item: AccountSessionItem,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val deviceState: MutableState<DeviceState>,
    private val selectedDevice: MutableState<AccountSessionItem?>,
    private val sessionClient: SessionClient,
    private val state: State<Boolean>
) : () -> Unit {
    override fun invoke() = invokeRetry()

    private fun invokeRetry() {
        launchLogoutDevice(scope, deviceState, selectedDevice, sessionClient, state, item)
    }
}
