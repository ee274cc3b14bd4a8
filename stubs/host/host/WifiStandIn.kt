// The device's Wi-Fi for the start and the tests (a host for the app, not part of it): Robolectric's
// connectivity says the active network is Wi-Fi, with the link address 127.0.0.1/8, so the app's
// cast discovery runs on this machine and reaches the renderer stand-in.
package host

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import java.net.InetAddress
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

object WifiStandIn {
    fun connect(context: Context) {
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // The shadow finds the active network by the netId that equals the active info's type.
        val network = ShadowNetwork.newInstance(ConnectivityManager.TYPE_WIFI)
        val info =
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED,
            )
        connectivity.addNetwork(network, info)
        connectivity.setActiveNetworkInfo(info)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // A home Wi-Fi: internet, validated, not metered.
        for (capability in listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) shadowOf(capabilities).addCapability(capability)
        connectivity.setNetworkCapabilities(network, capabilities)
        connectivity.setLinkProperties(
            network,
            LinkProperties().apply { addLinkAddress(LinkAddress(InetAddress.getLoopbackAddress(), 8)) },
        )
    }
}
