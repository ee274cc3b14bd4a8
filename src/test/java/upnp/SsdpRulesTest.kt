package upnp

import java.net.Inet4Address
import java.net.InetAddress
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules discovery rests on: which SSDP packets become adverts, and which descriptions a renderer. */
class SsdpRulesTest {
    /**
     * Builds 127.0.0.last; toByte keeps values up to 255 usable as the signed last byte.
     */
    private fun address(last: Int) = InetAddress.getByAddress(byteArrayOf(127, 0, 0, last.toByte())) as Inet4Address

    private val tv = address(2)

    /**
     * Start line and headers joined by CRLF, closed by an empty line: packet("A", "B: 1") gives
     * "A\r\nB: 1\r\n\r\n".
     */
    private fun packet(start: String, vararg headers: String) = (listOf(start) + headers).joinToString("\r\n") + "\r\n\r\n"

    @Test
    fun packetsBecomeAdvertsOncePerPeerAndLocation() {
        val discovery = SsdpDiscovery2(tv, true)
        val location = "LOCATION: http://127.0.0.2:8080/desc.xml"
        // The USN part before "::" becomes the advert id; a plain rootdevice search target gives
        // no renderer hint yet.
        val first = discovery.onPacket(tv, packet("HTTP/1.1 200 OK", location, "ST: upnp:rootdevice", "USN: uuid:tv-1::upnp:rootdevice"))
        assertEquals(RendererAdvert("uuid:tv-1", URI("http://127.0.0.2:8080/desc.xml"), AdvertHint.Unknown), first)
        // A repeat is merged: a renderer hint wins, and it is not reported again.
        assertNull(discovery.onPacket(tv, packet("NOTIFY * HTTP/1.1", location, "NT: urn:schemas-upnp-org:device:MediaRenderer:1", "NTS: ssdp:alive")))
        assertEquals(AdvertHint.Renderer, discovery.adverts.values.single().hint)
        // Refused: a byebye, a location on another host, a peer other than the searched one.
        assertNull(discovery.onPacket(tv, packet("NOTIFY * HTTP/1.1", "LOCATION: http://127.0.0.2:9/d.xml", "NT: upnp:rootdevice", "NTS: ssdp:byebye")))
        assertNull(discovery.onPacket(tv, packet("HTTP/1.1 200 OK", "LOCATION: http://127.0.0.3:8080/d.xml", "ST: upnp:rootdevice")))
        assertNull(discovery.onPacket(address(3), packet("HTTP/1.1 200 OK", "LOCATION: http://127.0.0.3:8080/d.xml", "ST: upnp:rootdevice")))
        // Still only the first advert after the three refusals.
        assertEquals(1, discovery.adverts.size)
    }

    @Test
    fun aDescriptionIsARendererOnlyWithAnAvTransportOnItsOwnHost() {
        // Empty advert id: the device takes its id from the description's UDN instead.
        val advert = RendererAdvert("", URI("http://127.0.0.2:8080/dev/desc.xml"), AdvertHint.Renderer)
        fun description(control: String) =
            ("<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device><friendlyName>Living room</friendlyName><UDN>uuid:tv-1</UDN>" +
                "<serviceList><service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType>" +
                "<controlURL>$control</controlURL></service></serviceList></device></root>").toByteArray()
        val device = UpnpParser.parseDeviceDescription(advert, tv, description("av/control"))!!
        assertEquals("Living room", device.name)
        assertEquals("uuid:tv-1", device.advertId)
        assertEquals(URI("http://127.0.0.2:8080/dev/av/control"), device.service.control)
        assertNull(UpnpParser.parseDeviceDescription(advert, tv, description("http://127.0.0.3/av/control")))
        // A description with no AVTransport service is no renderer, so null.
        assertNull(UpnpParser.parseDeviceDescription(advert, tv, "<root><device><UDN>x</UDN></device></root>".toByteArray()))
    }
}
