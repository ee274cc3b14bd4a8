/*
 * Sends UPnP AVTransport control actions to a renderer and reads their replies. Each public method
 * builds its arguments and calls sendAction. sendAction wraps them in a SOAP envelope and posts it
 * to the service's control URI with the action header "type#name". It then turns the reply into a
 * SoapResponse or an IOException. getPositionInfo makes two calls in order: GetTransportInfo
 * first, then GetPositionInfo.
 */
package upnp

import java.io.IOException
import java.net.URI
import java.util.Locale
import org.w3c.dom.Element

class AvTransportClient(
    private val service: RendererService,
    private val post: suspend (URI, String, ByteArray) -> ByteArray,
) {
    data class SoapResponse(val element: Element?, val rawXml: String) {
        /**
         * Prefers non-empty child text of the parsed element, then tag extraction from the raw
         * XML, and otherwise returns an empty string.
         */
        fun findValue(name: String): String =
            element?.let { UpnpParser.childText(it, name)?.takeIf(String::isNotEmpty) }
                ?: UpnpParser.extractTag(rawXml, name).orEmpty()
    }

    suspend fun setTransportUri(
        stream: StreamInfo,
        protocolInfo: String? = null,
        includeMetadata: Boolean = true,
    ) {
        // Fails before any network call, so an expired stream never reaches the renderer.
        if (!stream.isNotExpired()) throw IOException("Media has expired")
        val mime = protocolInfo ?: stream.mimeType
        // Title and URL are escaped, but the MIME value is inserted into the protocolInfo
        // attribute as given. With includeMetadata false, CurrentURIMetaData is sent as an empty
        // element.
        val metadata = if (!includeMetadata) {
            ""
        } else {
            """<DIDL-Lite xmlns="urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/" xmlns:dc="http://purl.org/dc/elements/1.1/" xmlns:upnp="urn:schemas-upnp-org:metadata-1-0/upnp/"><item id="0" parentID="-1" restricted="1"><dc:title>${UpnpParser.escapeXml(stream.title)}</dc:title><upnp:class>object.item.videoItem</upnp:class><res protocolInfo="http-get:*:$mime:*">${UpnpParser.escapeXml(stream.url)}</res></item></DIDL-Lite>"""
        }
        sendAction(
            "SetAVTransportURI",
            "CurrentURI" to stream.url,
            "CurrentURIMetaData" to metadata,
        )
    }

    suspend fun play() {
        sendAction("Play", "Speed" to "1")
    }

    suspend fun pause() {
        sendAction("Pause")
    }

    suspend fun seek(positionMs: Long) {
        // Clamps to 0..999 hours before formatting, so a negative position becomes 00:00:00. For
        // example, 3_725_500 ms becomes 3725 s, which formats as "01:02:05".
        val seconds = positionMs.coerceIn(0, 999 * 3_600_000L) / 1000
        val target = String.format(
            Locale.ROOT,
            "%02d:%02d:%02d",
            seconds / 3600,
            (seconds / 60) % 60,
            seconds % 60,
        )
        sendAction("Seek", "Unit" to "REL_TIME", "Target" to target)
    }

    suspend fun stop() {
        sendAction("Stop")
    }

    suspend fun getTransportState(): String {
        val response = sendAction("GetTransportInfo")
        return response.findValue("CurrentTransportState").takeIf(String::isNotEmpty)
            ?: throw IOException("Missing TV transport state")
    }

    suspend fun getPositionInfo(): CastStatus {
        val transport = sendAction("GetTransportInfo")
        val transportState = transport.findValue("CurrentTransportState")
            .takeIf(String::isNotEmpty) ?: throw IOException("Missing TV transport state")
        // Only the exact status ERROR_OCCURRED counts as unhealthy; a missing status counts as
        // healthy.
        val healthy = transport.findValue("CurrentTransportStatus") != "ERROR_OCCURRED"
        // A rejection is swallowed when its code is 401 or 602, or when the state is STOPPED or
        // NO_MEDIA_PRESENT. Any other rejection propagates.
        val position = try {
            sendAction("GetPositionInfo")
        } catch (error: RejectedCommandException) {
            // Some renderers refuse position queries while idle; report the state without a position.
            if (error.code !in listOf(401, 602) &&
                transportState !in listOf("STOPPED", "NO_MEDIA_PRESENT")
            ) throw error
            return CastStatus(transportState, null, null, healthy)
        }
        return CastStatus(
            transportState,
            UpnpParser.timeToMillis(position.findValue("RelTime")),
            UpnpParser.timeToMillis(position.findValue("TrackDuration")),
            healthy,
        )
    }

    private suspend fun sendAction(
        name: String,
        vararg arguments: Pair<String, String>,
    ): SoapResponse {
        // InstanceID is always 0. Argument values are escaped and sent in the order given, but
        // element names are not escaped.
        val call = buildString {
            append("<u:").append(name).append(" xmlns:u=\"")
                .append(service.type).append("\"><InstanceID>0</InstanceID>")
            arguments.forEach { (key, value) ->
                append("<").append(key).append(">")
                    .append(UpnpParser.escapeXml(value))
                    .append("</").append(key).append(">")
            }
            append("</u:").append(name).append(">")
        }
        val envelope = """<?xml version="1.0" encoding="utf-8"?><s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/" s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/"><s:Body>$call</s:Body></s:Envelope>"""
        val body = post(
            service.control,
            "${service.type}#$name",
            envelope.toByteArray(Charsets.UTF_8),
        )
        // An empty reply gives a response with no element, so every findValue returns empty and
        // getTransportState throws.
        if (body.isEmpty()) return SoapResponse(null, "")
        val raw = UpnpParser.decodeXml(body)
        // A parse failure is not thrown here; it falls through to the tvosFault check on the raw
        // text.
        val root = runCatching { UpnpParser.parseElement(raw) }.getOrNull()
        if (root != null) {
            UpnpParser.soapFault(root)?.let { throw it }
            val soapBody = UpnpParser.byLocalName(root, "Body").firstOrNull()
                ?: throw IOException("TV rejected $name")
            val element = UpnpParser.byLocalName(soapBody, "${name}Response").firstOrNull()
            if (element != null) {
                // A response in an unrelated namespace is treated as a rejection.
                val namespace = element.namespaceURI ?: ""
                // An empty namespace passes. Otherwise the namespace must equal the service type,
                // ignoring case, or contain "AVTransport".
                if (namespace.isNotEmpty() &&
                    !namespace.equals(service.type, ignoreCase = true) &&
                    !namespace.contains("AVTransport", ignoreCase = true)
                ) {
                    throw IOException("TV rejected $name")
                }
                return SoapResponse(element, raw)
            }
            // A Body holding other content but no matching response element is a rejection. An
            // empty Body counts as success with no element.
            if (soapBody.childNodes.length != 0) {
                throw IOException("TV rejected $name")
            }
            return SoapResponse(null, raw)
        }
        UpnpParser.tvosFault(raw)?.let { throw it }
        return SoapResponse(null, raw)
    }
}
