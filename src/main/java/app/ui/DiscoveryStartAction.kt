/*
 * Function object that starts device discovery on the given coroutine scope and reports the
 * outcome through two shared states, a busy header flag and a status text key. The flag is raised
 * and any old status cleared synchronously, then the suspend discover call runs in a launched
 * coroutine.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import upnp.DiscoveryReason
import upnp.ReasonedIoException
import java.util.concurrent.CancellationException

/** Starts discovery and maps discovery failures to status text keys. */
internal class DiscoveryStartAction(
    private val scope: CoroutineScope,
    private val headerFlag: MutableState<Boolean>,
    private val statusText: MutableState<String?>,
    private val discover: suspend () -> Unit
) : () -> Unit {
    override fun invoke() {
        AnimeCastPage.setHeaderFlag(headerFlag, item = true)
        AnimeCastPage.setStatusText2(statusText, null)
        scope.launch {
            try {
                discover()
            } catch (e: CancellationException) {
                throw e
            } catch (e: ReasonedIoException) {
                AnimeCastPage.setStatusText2(
                    statusText,
                    when (e.reason) {
                        DiscoveryReason.InvalidIp -> "cast_ip_invalid"
                        DiscoveryReason.NotOnWifi -> "cast_wifi_required"
                        DiscoveryReason.OutsideSubnet -> "cast_ip_outside"
                        DiscoveryReason.NoResponse -> "cast_ip_no_response"
                        DiscoveryReason.NotRenderer -> "cast_ip_not_tv"
                        DiscoveryReason.NetworkError -> "cast_discovery_failed"
                    }
                )
            } catch (e: Exception) {
                AnimeCastPage.setStatusText2(statusText, "cast_discovery_failed")
            } finally {
                // Runs after success, failure or cancellation, so the header flag is lowered
                // whenever the coroutine ends.
                AnimeCastPage.setHeaderFlag(headerFlag, item = false)
            }
        }
    }
}
