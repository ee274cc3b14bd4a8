/*
 * Connects a given socket to a peer over TCP, applying the read timeout before connecting, then
 * sends the request through SoapClient and returns its bytes.
 */
package upnp

import java.net.Inet4Address
import java.net.URI

internal class HttpFetchTask(
    private val s: java.net.Socket,
    private val socketTimeoutMs: Int,
    private val target: Inet4Address,
    private val url: URI,
    private val connectTimeoutMs: Int,
    private val action: String?,
    private val body: ByteArray?,
) : () -> ByteArray {
    override fun invoke(): ByteArray {
        s.soTimeout = socketTimeoutMs
        // A URI without an explicit port reports -1, which connects to port 80.
        s.connect(
            java.net.InetSocketAddress(target, if (url.port == -1) 80 else url.port),
            connectTimeoutMs,
        )
        return SoapClient.sendRequest(s, url, action, body)
    }
}
