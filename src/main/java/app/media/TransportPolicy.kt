/*
 * Parses the transport_security section of a JSON document into a policy of canonical HTTPS
 * origins, each with purposes and, for owned_direct origins, up to two SPKI pins. Any malformed or
 * duplicate entry makes parse throw through require. The built policy serves two queries:
 * pinSetFor picks one owned origin whose two pins are both active and fingerprints it, and
 * resolveOrigin maps a request address to its configured origin plus the pins active now. Both
 * queries treat the policy as dead at or after expires, which comes from the document's
 * expires_at.
 */
package app.media

import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Base64

data class TransportPolicy(
    val expires: Long,
    val revision: Long,
    val mode: String,
    val origins: List<TransportOrigin>
) {
    companion object {
        /**
         * Returns null only when the section is absent. Every other violation throws, either
         * IllegalArgumentException from require or JSONException for a missing key.
         */
        fun parse(doc: JSONObject): TransportPolicy? {
            if (!doc.has("transport_security")) return null
            val root = doc.getJSONObject("transport_security")
            require(root.long("schema") == 1L)
            val mode = root.string("mode")
            require(mode in setOf("off", "enforce"))
            val items = root.getJSONArray("origins")
            // Allows at most 576 origins. Enforce mode needs at least one origin, while off mode
            // may have none.
            require(items.length() <= 576 && (mode == "off" || items.length() > 0))
            val issuedAt = doc.long("issued_at")
            val expiresAt = doc.long("expires_at")
            val origins = mutableListOf<TransportOrigin>()
            for (i in 0 until items.length()) {
                val item = items.getJSONObject(i)
                val id = item.string("id"); require(id.length in 1..64)
                val origin = item.string("origin"); require(origin.length in 1..300)
                val url = origin.toHttpUrl()
                require(
                    url.isHttps && url.username.isEmpty() && url.password.isEmpty() &&
                        url.encodedPath == "/" && url.query == null && url.fragment == null
                )
                require(origin == url.toString().trimEnd('/'))
                val kind = item.string("kind"); require(kind in setOf("owned_direct", "cdn"))
                val purposesJson = item.getJSONArray("purposes")
                require(purposesJson.length() in 1..4)
                val purposes = buildList { for (j in 0 until purposesJson.length()) { require(purposesJson[j] is String); add(purposesJson.getString(j)) } }
                require(
                    purposes.distinct().size == purposes.size &&
                        purposes.all { it in setOf("api", "playback_resolve", "update", "media") }
                )
                val pinsJson = item.getJSONArray("pins")
                // Allows at most two pins per origin, and cdn origins must have none.
                require(pinsJson.length() <= 2 && (kind == "owned_direct" || pinsJson.length() == 0))
                val roles = mutableSetOf<String>()
                val pins = mutableListOf<TransportPin>()
                for (j in 0 until pinsJson.length()) {
                    val pin = pinsJson.getJSONObject(j)
                    // roles.add returns false for a repeat, so each role appears at most once.
                    val role = pin.string("role"); require(role in setOf("current", "backup") && roles.add(role))
                    val spki = pin.string("spki")
                    // "sha256/" followed by the Base64 form of a 32-byte hash
                    require(spki.startsWith("sha256/") && spki.length == 51)
                    val hash = Base64.getDecoder().decode(spki.substring(7))
                    require(hash.size == 32)
                    val notBefore = pin.long("not_before"); val notAfter = pin.long("not_after")
                    require(notBefore >= 0 && notAfter > notBefore)
                    // Clips the pin window to the document's lifetime. For example, not_before 100
                    // with issued_at 200 gives a start of 200.
                    pins += TransportPin(spki, maxOf(notBefore, issuedAt), minOf(notAfter, expiresAt))
                }
                require(pins.map { it.spki() }.distinct().size == pins.size)
                origins += TransportOrigin(id, origin, kind, purposes.toSet(), pins)
            }
            // Unique ids and origins guarantee that resolveOrigin's singleOrNull finds at most one
            // entry.
            require(origins.map { it.id() }.distinct().size == origins.size)
            require(
                origins.map { it.origin() }.distinct().size == origins.size
            )
            return TransportPolicy(expiresAt, doc.long("revision"), mode, origins)
        }
        /**
         * Accepts only integral JSON numbers, so 1.5 or "1" fails the require.
         */
        fun JSONObject.long(key: String): Long {
            val v = get(key); require(v is Int || v is Long); return (v as Number).toLong()
        }
        fun JSONObject.string(key: String): String {
            val v = get(key); require(v is String); return v
        }
    }

    /**
     * Candidates need exactly two pins, both inside [start, end) now. When several qualify, the
     * lexicographically smallest id wins.
     */
    fun pinSetFor(nowMillis: Long): TransportAcceptance? {
        if (mode != "enforce" || nowMillis >= expires) return null
        return origins.filter {
            it.kind() == "owned_direct" && it.pins().size == 2 &&
                it.pins().all { pin -> nowMillis in (pin as TransportPin).start() until pin.end() }
        }.minByOrNull { it.id() }
            ?.let { origin ->
                // SHA-256 over the origin and its sorted pins, as lowercase hex
                val digest = MessageDigest.getInstance("SHA-256")
                    .digest((origin.origin() + "\n" + origin.pins().map { (it as TransportPin).spki() }.sorted().joinToString("\n")).toByteArray())
                    .joinToString("") { "%02x".format(it.toInt() and 0xff) }
                TransportAcceptance(origin.id(), revision, digest)
            }
    }

    @Throws(ServiceConfigUnavailableException::class, ConnectionVerifyException::class)
    fun resolveOrigin(
        address: String,
        purpose: String,
        nowMillis: Long
    ): Pair<TransportOrigin, List<String>> {
        // The expiry check runs before anything else, so an expired policy fails even in off mode.
        if (nowMillis >= expires) {
            throw ServiceConfigUnavailableException()
        }
        val url = address.toHttpUrl()
        if (!url.isHttps || url.username.isNotEmpty() || url.password.isNotEmpty()) {
            throw ConnectionVerifyException("tls_invalid", "unknown", 0L)
        }
        val requestOrigin = url.newBuilder().encodedPath("/").query(null).fragment(null)
            .build().toString().trimEnd('/')
        // Off mode never consults the origin list and returns an unpinned cdn origin.
        if (mode == "off") {
            return TransportOrigin("unknown", requestOrigin, "cdn", setOf(purpose), emptyList<TransportPin>()) to
                emptyList<String>()
        }
        // media_external requests are checked against the configured "media" purpose.
        val expectedPurpose = if (purpose == "media_external") "media" else purpose
        val entries = origins.filter { it.origin() == requestOrigin }
        val configured = entries.singleOrNull()
        if (configured == null) {
            // Only media_external tolerates an unlisted origin and treats it as unpinned cdn.
            // Every other purpose fails as origin_unlisted.
            if (purpose == "media_external") {
                return TransportOrigin("external", requestOrigin, "cdn", setOf("media"), emptyList<TransportPin>()) to
                    emptyList<String>()
            }
            throw ConnectionVerifyException("origin_unlisted", "unknown", revision)
        }
        if (expectedPurpose !in configured.purposes()) {
            throw ConnectionVerifyException("origin_unlisted", "unknown", revision)
        }
        // The start is inclusive and the end is exclusive, matching the window test in pinSetFor.
        val active = configured.pins().filter { nowMillis in (it as TransportPin).start() until it.end() }
        val allowed = active.map { (it as TransportPin).spki() }
        // A cdn origin may return an empty list, but an owned_direct origin with no active pin
        // fails.
        if (configured.kind() == "owned_direct" && allowed.isEmpty()) {
            throw ConnectionVerifyException("pin_missing", configured.id(), revision)
        }
        return configured to allowed
    }
}
