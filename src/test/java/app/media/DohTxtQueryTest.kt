/*
 * Checks that DohResolver.resolveOrderedTxt asks each name in order and drops TXT records that
 * fail verification. A local HTTP server answers every /dns-query GET with a JSON DNS reply whose
 * single TXT answer is an unsigned string, and records each name/type it was asked. The test
 * compares both the returned list and the recorded query log.
 */
package app.media

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** ReadTask: discovery's TXT lookups ask each provider through ReadTask and keep only verified records. */
class DohTxtQueryTest {
    @Test
    fun unverifiedRecordsAreDroppedAndTheNextNameIsAsked() {
        // Copy-on-write because the server thread appends here while the test thread reads
        // afterwards.
        val asked = CopyOnWriteArrayList<String>()
        // Port 0 lets the system pick a free port, read back below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/dns-query") { exchange ->
            val query = exchange.requestURI.query.split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
            asked += query.getValue("name") + "/" + query.getValue("type")
            // Status 0 is NOERROR and type 16 is TXT in DNS.
            val body = JSONObject().put("Status", 0)
                .put("Question", JSONObject().put("name", query["name"]).put("type", 16))
                .put("Answer", JSONArray().put(JSONObject().put("name", query["name"]).put("type", 16).put("data", "\"not signed\"").put("TTL", 60)))
                .toString().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // The provider URL uses the port the server actually bound.
            val provider = DohProvider("http://127.0.0.1:${server.address.port}/dns-query", listOf("127.0.0.1"))
            val resolver = DohResolver(listOf(provider), { it }, { okhttp3.OkHttpClient() })
            val names = listOf("_discovery.one.example", "_discovery.two.example")
            // No record verifies against the key, so the first name gives nothing and the second is asked.
            assertEquals(emptyList<String>(), resolver.resolveOrderedTxt(names, ByteArray(32), 1L, 0L))
            // One TXT (type 16) query per name, in list order.
            assertEquals(names.map { "$it/16" }, asked.toList())
        } finally {
            // Stops at once, with no grace period for open exchanges.
            server.stop(0)
        }
    }
}
