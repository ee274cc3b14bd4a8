package upnp

import java.net.DatagramPacket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.CancellationException

/**
 * SSDP (Simple Service Discovery Protocol) for UPnP device discovery.
 */
abstract class SsdpDiscovery {

    companion object {
        /** Default ST (search target) order for M-SEARCH. */
        val SEARCH_TARGETS =
            listOf(
                "urn:schemas-upnp-org:device:MediaRenderer:1",
                "urn:schemas-upnp-org:service:AVTransport:1",
                "upnp:rootdevice",
                "",
            )

        /**
         * Well-known HTTP ports and description paths to probe as a fallback when no advert yields a device.
         */
        val DEVICE_PORTS =
            listOf(
                49152 to "/description.xml",
                49152 to "",
                49152 to "/rootDesc.xml",
                49153 to "/description.xml",
                49154 to "/description.xml",
                49155 to "/description.xml",
                9197 to "",
                1400 to "/xml/device_description.xml",
                39520 to "/description.xml",
                56789 to "/description.xml",
            )

        /**
         * The renderer stand-in's SSDP address on this machine, from the setting
         * eldetor.upnp.renderer=127.0.0.1:PORT; null in a real run. With it, searches go to the
         * stand-in, its host counts as a peer on the link, and the group is not joined.
         */
        fun standIn(): InetSocketAddress? =
            System.getProperty("eldetor.upnp.renderer")?.let {
                InetSocketAddress(InetAddress.getByName(it.substringBeforeLast(':')), it.substringAfterLast(':').toInt())
            }

        /** Parse and validate dotted-decimal IPv4. */
        fun parseIpv4(input: String): Inet4Address {
            val parts =
                input
                    .trim()
                    .split(*charArrayOf())
                    .takeIf { it.size == 4 && it.all { p -> p.matches(Regex("")) && p.toInt() <= 255 } }
                    ?: throw ReasonedIoException(DiscoveryReason.InvalidIp)
            val addr =
                InetAddress.getByAddress(parts.map { it.toInt().toByte() }.toByteArray()) as Inet4Address
            val isCgnat = parts[0] == "100" && parts[1].toInt() in 64..127
            if (addr.isSiteLocalAddress || addr.isLinkLocalAddress || isCgnat) return addr
            throw ReasonedIoException(DiscoveryReason.OutsideSubnet)
        }

        /** True when [peer] sits in the same IPv4 subnet as [local], given [prefixLength] bits. */
        @JvmStatic
        fun isPeerOnSubnet(
            local: Inet4Address,
            prefixLength: Int,
            peer: Inet4Address,
        ): Boolean =
            when {
                peer == standIn()?.address -> true
                prefixLength !in 8..32 -> false
                peer == local -> false
                peer.isAnyLocalAddress || peer.isLoopbackAddress || peer.isMulticastAddress -> false
                else -> {
                    val mask = -1 shl (32 - prefixLength)
                    val peerInt = ipv4ToInt(peer)
                    (ipv4ToInt(local) and mask) == (peerInt and mask) &&
                        (prefixLength >= 31 || (peerInt and mask.inv() != 0 && peerInt and mask.inv() != mask.inv()))
                }
            }

        fun ipv4ToInt(address: Inet4Address): Int =
            address.address.fold(0) { acc, byte -> (acc shl 8) or (byte.toInt() and 0xFF) }

        /** Builds an M-SEARCH datagram for [searchTarget], sent to port 1900 of [address]. */
        fun buildSearchPacket(
            address: Inet4Address?,
            searchTarget: String,
        ): DatagramPacket {
            val local = address ?: InetAddress.getByAddress(byteArrayOf())
            val suffix = if (address == null) "" else ""
            val payload =
                ("M-SEARCH * HTTP/1.1\r\nHOST: " + local.hostAddress + "" + suffix + "" + searchTarget +
                    "\r\n\r\n").toByteArray()
            val standIn = standIn() ?: return DatagramPacket(payload, payload.size, local, 1900)
            return DatagramPacket(payload, payload.size, standIn)
        }

        /**
         * Fetches and parses the device descriptions of the listener's adverts (renderers first) and
         * [extraAdverts] that point at [address]. When none yields a device, the [ports] on that host
         * are probed. Throws when no device is found.
         */
        suspend fun discover(
            address: Inet4Address,
            ssdp: SsdpDiscovery2,
            extraAdverts: List<RendererAdvert>,
            ports: List<Pair<Int, String>>,
            fetch: suspend (URI) -> ByteArray,
        ): List<RendererDevice> {
            val adverts = LinkedHashMap<URI, RendererAdvert>()
            (
                ssdp.adverts.values.sortedBy { advert ->
                    if (advert.hint == AdvertHint.Renderer) {
                        0
                    } else {
                        1
                    }
                } +
                    extraAdverts
                ).forEach { adverts.putIfAbsent(it.location, it) }

            val devices = LinkedHashMap<String, RendererDevice>()

            var gotResponse = false
            for (advert in adverts.values.toList()) {
                if (!UpnpParser.isSameHostUri(address, advert.location)) continue
                val body =
                    try {
                        fetch(advert.location)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        continue
                    }
                gotResponse = true
                UpnpParser.parseDeviceDescription(advert, address, body)?.let {
                    devices.putIfAbsent(it.advertId.ifBlank { it.service.control.toString() }, it)
                }
            }

            if (devices.isEmpty()) {
                for ((port, path) in ports) {
                    val location = runCatching { URI("http://${address.hostAddress}:$port$path") }.getOrNull() ?: continue
                    if (!UpnpParser.isSameHostUri(address, location) || adverts.containsKey(location)) continue
                    val body =
                        try {
                            fetch(location)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            continue
                        }
                    gotResponse = true
                    UpnpParser.parseDeviceDescription(RendererAdvert("", location, AdvertHint.Unknown), address, body)?.let {
                        devices.putIfAbsent(it.advertId.ifBlank { it.service.control.toString() }, it)
                    }
                }
            }

            if (devices.isEmpty()) {
                throw ReasonedIoException(if (!ssdp.isSeen && !gotResponse && adverts.isEmpty()) DiscoveryReason.NoResponse else DiscoveryReason.NotRenderer)
            }
            return devices.values.sortedBy { it.name }
        }

    }
}
