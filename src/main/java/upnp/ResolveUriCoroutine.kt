package upnp

import java.net.Inet4Address
import java.net.URI

/** Fetches the content at a location from the given peer. */
class ResolveUriCoroutine(private val ctx: CastDeviceManager, private val wifi: WifiLink, private val peer: Inet4Address) {
    /**
     * Plain fetch with no SOAP action or body; the two numbers are timeouts passed to
     * openConnection.
     */
    suspend operator fun invoke(location: URI): ByteArray = ctx.httpRequest(wifi, peer, location, null, ByteArray(0), 1500, 2500)
}
