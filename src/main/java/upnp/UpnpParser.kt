package upnp

import java.io.ByteArrayInputStream
import java.net.Inet4Address
import java.net.URI
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

/** Parsing of SSDP packets, device descriptions and SOAP replies. */
object UpnpParser {
    /** Rejections that a stop and one more try may clear (transition not available, locked, busy). */
    val otherErrorCodes = setOf(701, 705, 715)

    /** Rejections that a retry without metadata may clear. */
    val knownErrorCodes = setOf(402, 501, 600, 601, 704, 714, 716)

    fun escapeXml(text: String): String =
        buildString {
            for (ch in text) {
                when (ch) {
                    '&' -> append("&amp;")
                    '<' -> append("&lt;")
                    '>' -> append("&gt;")
                    '"' -> append("&quot;")
                    '\'' -> append("&apos;")
                    else -> append(ch)
                }
            }
        }

    /** "H+:MM:SS[.fff]" to milliseconds; null for anything else, such as NOT_IMPLEMENTED. */
    fun timeToMillis(text: String): Long? {
        val match = Regex("""(\d+):(\d{1,2}):(\d{1,2})(?:\.(\d+))?""").matchEntire(text.trim()) ?: return null
        val (h, m, s, fraction) = match.destructured
        val millis = fraction.take(3).padEnd(3, '0').toLong()
        return ((h.toLong() * 60 + m.toLong()) * 60 + s.toLong()) * 1000 + millis
    }

    /** A search reply or a NOTIFY with lower-case header names; null for anything else. */
    @JvmStatic
    fun parseSsdpMessage(packet: String): SsdpMessage? {
        val lines = packet.split("\r\n", "\n")
        val start = lines.firstOrNull()?.trim()?.uppercase(Locale.ROOT) ?: return null
        val notify =
            when {
                start.startsWith("NOTIFY ") -> true
                start.startsWith("HTTP/1.") && start.split(Regex("\\s+")).getOrNull(1) == "200" -> false
                else -> return null
            }
        val headers = LinkedHashMap<String, String>()
        for (line in lines.drop(1)) {
            val colon = line.indexOf(':')
            if (colon <= 0) continue
            headers.putIfAbsent(line.substring(0, colon).trim().lowercase(Locale.ROOT), line.substring(colon + 1).trim())
        }
        return SsdpMessage(notify, headers)
    }

    /**
     * The advert of a message from [peer]: its location must be an http URI on the peer itself. A
     * NOTIFY counts only when [acceptNotify] and it is not a byebye.
     */
    @JvmStatic
    fun toAdvertisement(message: SsdpMessage, peer: Inet4Address, acceptNotify: Boolean): RendererAdvert? {
        val headers = message.headers
        if (message.isNotify && (!acceptNotify || headers["nts"]?.toString()?.contains("byebye", true) == true)) return null
        val location = runCatching { URI(headers["location"]?.toString()?.trim().orEmpty()) }.getOrNull() ?: return null
        if (!isSameHostUri(peer, location)) return null
        val target = (headers["st"] ?: headers["nt"])?.toString().orEmpty()
        val hint =
            if (target.contains("MediaRenderer", true) || target.contains("AVTransport", true)) AdvertHint.Renderer else AdvertHint.Unknown
        val id = headers["usn"]?.toString().orEmpty().substringBefore("::").trim()
        return RendererAdvert(id, location, hint)
    }

    /** True when [uri] is http on [address] itself. */
    fun isSameHostUri(address: Inet4Address, uri: URI): Boolean =
        uri.scheme.equals("http", true) && uri.host == address.hostAddress

    /**
     * The renderer in a device description: its first AVTransport service, whose control URL must
     * stay on [address]. A blank advert id takes the description's UDN.
     */
    fun parseDeviceDescription(advert: RendererAdvert, address: Inet4Address, body: ByteArray): RendererDevice? {
        val root = runCatching { parseElement(decodeXml(body)) }.getOrNull() ?: return null
        val base = childText(root, "URLBase")?.takeIf(String::isNotBlank)?.let { runCatching { URI(it.trim()) }.getOrNull() }
            ?: advert.location
        for (device in byLocalName(root, "device")) {
            val service =
                byLocalName(device, "service").firstOrNull {
                    childText(it, "serviceType").orEmpty().contains(":service:AVTransport:", true)
                } ?: continue
            val control = runCatching { base.resolve(childText(service, "controlURL").orEmpty().trim()) }.getOrNull() ?: continue
            if (!isSameHostUri(address, control)) continue
            val name = childText(device, "friendlyName").orEmpty().trim().ifBlank { address.hostAddress }
            val id = advert.id.ifBlank { childText(device, "UDN").orEmpty().trim() }
            return RendererDevice(advert.copy(id, advert.location, advert.hint), name, RendererService(control, childText(service, "serviceType")!!.trim()))
        }
        return null
    }

    fun decodeXml(body: ByteArray): String = String(body, Charsets.UTF_8).removePrefix("\uFEFF")

    /** Parses XML with namespaces, refusing DTDs where the parser supports that, and without expanding entities. */
    fun parseElement(xml: String): Element {
        val factory = DocumentBuilderFactory.newInstance()
        factory.isNamespaceAware = true
        runCatching { factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true) }
        factory.isExpandEntityReferences = false
        return factory.newDocumentBuilder().parse(ByteArrayInputStream(xml.toByteArray(Charsets.UTF_8))).documentElement
    }

    /** Descendants of [parent] with the local name [name], in document order. */
    fun byLocalName(parent: Element, name: String): List<Element> {
        val nodes = parent.getElementsByTagNameNS("*", name)
        return (0 until nodes.length).map { nodes.item(it) as Element }
    }

    fun childText(parent: Element, name: String): String? = byLocalName(parent, name).firstOrNull()?.textContent

    /** The text of the first <name> element in raw XML, any prefix; null when there is none. */
    fun extractTag(xml: String, name: String): String? =
        Regex("""<(?:[\w.-]+:)?${Regex.escape(name)}(?:\s[^>]*)?>(.*?)</(?:[\w.-]+:)?${Regex.escape(name)}>""", RegexOption.DOT_MATCHES_ALL)
            .find(xml)?.groupValues?.get(1)

    /** The rejection carried by a SOAP Fault in the envelope, with its UPnP error code if any. */
    fun soapFault(root: Element): RejectedCommandException? {
        val fault = byLocalName(root, "Fault").firstOrNull() ?: return null
        return RejectedCommandException(childText(fault, "errorCode")?.trim()?.toIntOrNull())
    }

    /** A fault in a reply that did not parse as XML, found in its raw text. */
    fun tvosFault(raw: String): RejectedCommandException? =
        if (extractTag(raw, "Fault") != null || extractTag(raw, "UPnPError") != null) {
            RejectedCommandException(extractTag(raw, "errorCode")?.trim()?.toIntOrNull())
        } else {
            null
        }

    /** The rejection of an HTTP 500 reply to a SOAP action. */
    @JvmStatic
    fun parseErrorResponse(body: ByteArray): RejectedCommandException {
        val raw = decodeXml(body)
        val root = runCatching { parseElement(raw) }.getOrNull()
        return root?.let { soapFault(it) } ?: tvosFault(raw) ?: RejectedCommandException(null)
    }
}
