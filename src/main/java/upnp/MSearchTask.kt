/*
 * Sends SSDP search packets from a multicast socket bound to the link's local address and collects
 * replies until a deadline. Each reply from a peer on the link goes to an SsdpDiscovery2, and each
 * advert it yields is passed to onAdvert straight away. The loop also stops after 64 adverts or,
 * when a router address is given, 450 ms after the first renderer advert. The filled discovery is
 * returned.
 */
package upnp

import java.net.DatagramPacket
import java.net.Inet4Address
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.NetworkInterface
import java.net.SocketTimeoutException

class MSearchTask(
    private val wifi: WifiLink,
    private val socket: MulticastSocket,
    private val router: Inet4Address?,
    private val onAdvert: (Inet4Address, RendererAdvert) -> Unit,
    private val manager: CastDeviceManager,
) : () -> SsdpDiscovery2 {
    override fun invoke(): SsdpDiscovery2 {
        wifi.network.bindSocket(socket)
        socket.bind(InetSocketAddress(wifi.local, 0))
        NetworkInterface.getByInetAddress(wifi.local)?.let { socket.setNetworkInterface(it) }
        // A TTL of 4 lets searches cross a few hops; the 250 ms receive timeout wakes the loop to
        // check its deadlines and send schedule.
        socket.timeToLive = 4
        socket.soTimeout = 250
        val discovery = SsdpDiscovery2(router, true)
        // Without a target address the searches repeat more often and the sweep lasts longer.
        val intervals = if (router == null)
            longArrayOf(0, 900_000_000L, 2_100_000_000L) else longArrayOf(0, 450_000_000L)
        val totalNs = if (router == null) 4_000_000_000L else 1_600_000_000L
        // One byte larger than any accepted packet, so a datagram that fills it may have been
        // truncated and is dropped below.
        val buf = ByteArray(8193)
        val start = System.nanoTime()
        val postMatchNs = 450_000_000L
        var nextSend = 0
        var firstMatchTs = 0L
        while (System.nanoTime() < start + totalNs) {
            if (discovery.adverts.size >= 64) break // cap on collected adverts
            val elapsed = System.nanoTime() - start
            // Without a router, sends go out at elapsed 0, then at the first wake at or after 0.9
            // s and 2.1 s; with one, at 0 and 0.45 s. A send can lag by up to one receive timeout.
            if (nextSend < intervals.size && elapsed >= intervals[nextSend]) {
                sendSearches()
                nextSend++
            }
            val pkt = DatagramPacket(buf, buf.size)
            try {
                socket.receive(pkt)
            } catch (e: SocketTimeoutException) {
                // Timeouts check the post-match window too, since without a packet the check at
                // the loop's end is never reached.
                if (router != null && firstMatchTs != 0L &&
                    System.nanoTime() - firstMatchTs >= postMatchNs) break
                continue
            }
            val peer = pkt.address as? Inet4Address ?: continue
            if (!wifi.matchesPeer(peer) || pkt.length >= buf.size) continue
            val advert = discovery.onPacket(peer, String(buf, 0, pkt.length))
            if (advert != null) {
                onAdvert(peer, advert)
                // Only the first renderer advert starts the window; later ones don't extend it.
                if (router != null && advert.hint == AdvertHint.Renderer && firstMatchTs == 0L) {
                    firstMatchTs = System.nanoTime()
                }
            }
            // With a target address, stop shortly after the first renderer answers.
            if (router != null && firstMatchTs != 0L &&
                System.nanoTime() - firstMatchTs >= postMatchNs) break
        }
        return discovery
    }

    // One search per target; a failed send is skipped.
    private fun sendSearches() {
        for (target in SsdpDiscovery.SEARCH_TARGETS) {
            runCatching { socket.send(SsdpDiscovery.buildSearchPacket(router, target)) }
        }
    }
}
