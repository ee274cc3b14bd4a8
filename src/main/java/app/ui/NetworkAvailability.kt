/*
 * Exposes network availability to Compose as a State<Boolean>. It starts from a one-time check and
 * is refreshed by a callback on the default network for as long as the caller stays in
 * composition.
 */
package app.ui

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.eldetor.app.offline.OfflineDownloadService

@Composable
internal fun rememberNetworkAvailable(): State<Boolean> {
    val context = LocalContext.current.applicationContext
    // Computed once per application context, so the state holds a real value on the first frame,
    // before any callback has fired.
    val initial = remember(context) { OfflineDownloadService.isNetworkAvailable(context) }
    // While the producer is in composition the callback stays registered. awaitDispose unregisters
    // it when the producer leaves composition or the context key changes.
    return produceState(initial, context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val callback = object : ConnectivityManager.NetworkCallback() {
            // Every event reruns the same check instead of writing true or false directly, so the
            // state follows the check's answer and not which callback fired.
            override fun onAvailable(network: Network) {
                value = OfflineDownloadService.isNetworkAvailable(context)
            }

            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                value = OfflineDownloadService.isNetworkAvailable(context)
            }

            override fun onLost(network: Network) {
                value = OfflineDownloadService.isNetworkAvailable(context)
            }
        }
        connectivity.registerDefaultNetworkCallback(callback)
        awaitDispose { connectivity.unregisterNetworkCallback(callback) }
    }
}
