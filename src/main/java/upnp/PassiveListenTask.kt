package upnp

import java.net.DatagramPacket
import java.net.Inet4Address
import java.net.MulticastSocket
import java.net.SocketTimeoutException

class PassiveListenTask(
    private val socket: MulticastSocket,
    private val group: java.net.InetSocketAddress,
    private val groupIf: java.net.NetworkInterface,
    private val nanos: Long,
    private val wifi: WifiLink,
    private val onAdvert: (Inet4Address, RendererAdvert) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Set before bind so that other listeners can share port 1900.
        socket.reuseAddress = true
        // Bound to the SSDP port on all addresses so multicast announcements arrive.
        // With the renderer stand-in, port 1900 of its host stands for the group, joined by no one.
        val standIn = SsdpDiscovery.standIn()
        socket.bind(if (standIn == null) java.net.InetSocketAddress(1900) else java.net.InetSocketAddress(standIn.address, 1900))
        if (standIn == null) socket.joinGroup(group, groupIf)
        // A 300 ms timeout lets the loop recheck the deadline regularly.
        socket.soTimeout = 300
        // No target address, so announcements from any peer on the link are accepted.
        val discovery = SsdpDiscovery2(null, true)
        val buf = ByteArray(8193)
        val deadline = System.nanoTime() + nanos
        while (System.nanoTime() < deadline) {
            if (discovery.adverts.size >= 64) break // cap on collected adverts
            val pkt = DatagramPacket(buf, buf.size)
            try {
                socket.receive(pkt)
            } catch (e: SocketTimeoutException) {
                continue
            }
            val peer = pkt.address as? Inet4Address ?: continue
            if (!wifi.matchesPeer(peer) || pkt.length >= buf.size) continue
            discovery.onPacket(peer, String(buf, 0, pkt.length))?.let { onAdvert(peer, it) }
        }
    }
}
