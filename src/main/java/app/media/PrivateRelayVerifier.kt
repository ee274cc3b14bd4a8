/*
 * Validates a signed relay manifest and turns it into a typed document, with small helpers for
 * URLs, pin strings, IPv4 literals and typed JSON reads. verify first checks the envelope
 * encoding, then the signature over a fixed prefix plus payload, and only after that parses the
 * JSON, so unsigned bytes never reach the parser. It then checks revision and digest rules against
 * the caller's last accepted state, time bounds against now, and root pins against the built-in
 * set. Each origin entry is then checked for structure and limits. Most rule breaks throw
 * IllegalArgumentException through require, and the object holds no mutable state.
 */
package app.media

import java.net.InetAddress
import java.security.MessageDigest
import java.util.Base64
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject

internal object PrivateRelayVerifier {
    /**
     * This prefix goes in front of the payload before the signature check, so the signature is
     * bound to this manifest type and not to the bare payload.
     */
    private val purposePrefix = "eldetor-private-relays-v1\n".toByteArray(Charsets.UTF_8)
    private val allowedPurposes = setOf("api", "playback_resolve", "update")
    private val modes = setOf("enforce", "off")
    private val pinRoles = setOf("current", "backup")

    /**
     * Reduces an HTTPS URL without credentials to its scheme, host and port; returns null otherwise.
     */
    fun normalizePath(address: String): String? = runCatching {
        val url = address.toHttpUrl()
        if (!url.isHttps || url.encodedUsername.isNotEmpty() || url.encodedPassword.isNotEmpty()) return null
        url.newBuilder().encodedPath("/").query(null).fragment(null).build()
            .toString().substringBeforeLast('/')
    }.getOrNull()

    /**
     * Checks that [spki] is "sha256/" followed by the canonical base64 of a 32-byte digest.
     */
    fun isSha256Pin(spki: String): Boolean {
        // Length 51 is the 7-character prefix plus 44 base64 characters, which is the padded
        // encoding of 32 bytes.
        if (!spki.startsWith("sha256/") || spki.length != 51) return false
        val encoded = spki.substring(7)
        val decoded = runCatching { Base64.getDecoder().decode(encoded) }.getOrNull() ?: return false
        // Re-encoding and comparing rejects text that decodes but is not the single canonical
        // form, such as nonzero trailing bits before the padding.
        return decoded.size == 32 && Base64.getEncoder().encodeToString(decoded) == encoded
    }

    /**
     * Parses literal IPv4 addresses without triggering DNS resolution.
     */
    fun parseIpv4Literal(host: String): InetAddress? {
        if (host.isEmpty() || host.contains(':')) return null
        val parts = host.split('.')
        if (parts.size != 4) return null
        val address = ByteArray(4)
        for (i in 0..3) {
            val part = parts[i]
            if (part.isEmpty() || part.length > 3 || !part.all { it.isDigit() } || (part.length > 1 && part.startsWith('0'))) return null
            val value = part.toInt()
            // Three digits can reach 999, so this range check is still needed. toByte keeps the
            // low eight bits, so 200 is stored as -56 but stands for the same address byte.
            if (value !in 0..255) return null
            address[i] = value.toByte()
        }
        return InetAddress.getByAddress(address)
    }

    fun JSONObject.getRequiredLong(key: String): Long {
        val value = get(key)
        // Only integral JSON numbers pass, so 1.0 or the string "1" fail. A missing key already
        // throws from get.
        require(value is Int || value is Long) { "Expected integer for $key" }
        return (value as Number).toLong()
    }

    fun JSONObject.getRequiredString(key: String): String {
        val value = get(key)
        require(value is String) { "Expected string for $key" }
        return value
    }

    /**
     * Produces 64 lowercase hex characters, two per digest byte. The mask stops negative bytes
     * from formatting as sign-extended values.
     */
    fun sha256Hex(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it.toInt() and 0xff) }

    /**
     * Verifies the signature of a relay manifest envelope and parses its validated contents.
     */
    fun verify(
        envelope: PrivateRelayEnvelope,
        publicKey: ByteArray,
        trustedRootPins: Set<String>,
        now: Long,
        lastRevision: Long,
        lastDigest: String,
    ): PrivateRelayDocument {
        require(envelope.version == 1) { "Unsupported private relay envelope version" }
        require(trustedRootPins.isNotEmpty()) { "No built-in private root CAs configured" }
        val payload = Base64.getDecoder().decode(envelope.payloadBase64)
        require(payload.size in 1..262144) { "Private relay payload size out of bounds" }
        // The size cap applies to the decoded bytes. The re-encode check means each payload has
        // exactly one accepted base64 text.
        require(Base64.getEncoder().encodeToString(payload) == envelope.payloadBase64) { "Non-canonical payload base64" }

        val signature = Base64.getDecoder().decode(envelope.signatureBase64)
        require(signature.size == 64 && Base64.getEncoder().encodeToString(signature) == envelope.signatureBase64) { "Invalid private relay signature encoding" }

        // The signed message is the prefix followed by the exact decoded payload bytes, not the
        // base64 text.
        val signingMessage = purposePrefix + payload
        SignatureVerifier(publicKey).verify(signature, signingMessage)

        // The digest covers the decoded payload bytes. It is compared with lastDigest below and
        // returned in the document.
        val digest = sha256Hex(payload)
        
        val root = JSONObject(payload.toString(Charsets.UTF_8))
        require(root.getRequiredString("purpose") == "eldetor-private-relays-v1") { "Invalid private relay purpose" }
        require(root.getRequiredLong("schema") == 1L) { "Invalid private relay schema" }
        
        val revision = root.getRequiredLong("revision")
        require(revision >= 1L) { "Invalid private relay revision" }
        require(revision >= lastRevision) { "Private relay rollback rejected" }
        // With lastRevision 5, revision 4 is rejected and revision 6 passes. Revision 5 passes
        // only when lastDigest is non-empty and equals this digest. A lastRevision of 0 or below
        // skips the same-revision check.
        require(
            lastRevision <= 0L || revision != lastRevision ||
                (lastDigest.isNotEmpty() && digest == lastDigest),
        ) { "Conflicting same-revision private relay digest" }
        
        val issuedAt = root.getRequiredLong("issued_at")
        val expiresAt = root.getRequiredLong("expires_at")
        // issued_at may be up to 60 units ahead of now, in the same unit as now, but expiry must
        // still be strictly later than now.
        require(issuedAt > 0L && issuedAt <= now + 60L) { "Invalid private relay issued_at" }
        require(expiresAt > now) { "Private relay manifest expired" }
        val lifetime = expiresAt - issuedAt
        // For issued_at 1000, an expires_at up to 605800 passes and 605801 fails. Equal timestamps
        // fail.
        require(lifetime in 1L..604800L) { "Invalid private relay lifetime" }
        
        val mode = root.getRequiredString("mode")
        require(mode in modes) { "Invalid private relay mode" }
        
        val rootPins = root.getJSONArray("roots_sha256")
        require(rootPins.length() in 1..4) { "Invalid roots_sha256 length" }
        // Non-string entries or malformed pins throw here and are not skipped.
        val rootPinList = (0 until rootPins.length()).map {
            (rootPins.get(it) as? String)?.takeIf(::isSha256Pin) ?: throw IllegalArgumentException("Invalid root SPKI digest")
        }
        require(rootPinList.toSet().size == rootPinList.size) { "Duplicate root SPKI digest" }
        // One pin shared with the caller's built-in set is enough, and the other listed pins may
        // be unknown.
        require(rootPinList.any(trustedRootPins::contains)) { "No matching built-in private root CA" }
        
        val originsArray = root.getJSONArray("origins")
        // An empty origins list is allowed.
        require(originsArray.length() in 0..512) { "Private relay origins count out of bounds" }
        val origins = (0 until originsArray.length()).map { index ->
            val item = originsArray.getJSONObject(index)
            val id = item.getRequiredString("id")
            require(id.length in 1..64) { "Invalid private relay node id" }
            
            val originText = item.getRequiredString("origin")
            require(originText.length in 1..300) { "Invalid private relay origin length" }
            val url = originText.toHttpUrl()
            require(url.isHttps && url.encodedUsername.isEmpty() && url.encodedPassword.isEmpty() && url.encodedPath == "/" && url.encodedQuery == null && url.fragment == null) { "Invalid private relay origin URL structure" }
            // HttpUrl always fills in a port, so the real effect is to ban 80 and 443, whether
            // written explicitly or implied by the scheme.
            require(url.port in 1..65535 && url.port != 80 && url.port != 443) { "Private relay port must not be 80 or 443" }
            
            val canonicalOrigin = "https://${url.host}:${url.port}"
            require(originText == canonicalOrigin) { "Non-canonical private relay origin" }
            
            val literal = parseIpv4Literal(url.host)
            // Hostnames are refused because parseIpv4Literal returns null for them, and the
            // literal must also pass DohResolver.isPublicAddress.
            require(literal != null && DohResolver.isPublicAddress(literal)) { "Private relay host must be a public IPv4 address" }
            
            val kind = item.getRequiredString("kind")
            require(kind == "owned_private_ca") { "Invalid private relay kind" }
            
            val purposesArray = item.getJSONArray("purposes")
            require(purposesArray.length() in 1..3) { "Invalid private relay purposes length" }
            val purposes = (0 until purposesArray.length()).map {
                (purposesArray.get(it) as? String)?.takeIf(allowedPurposes::contains) ?: throw IllegalArgumentException("Invalid private relay purpose item")
            }
            require(purposes.toSet().size == purposes.size) { "Duplicate private relay purpose" }
            
            // An absent or JSON-null certificate_expires becomes 0. A value that is present must
            // be a non-negative integer.
            val certExp = if (item.has("certificate_expires") && !item.isNull("certificate_expires")) {
                item.getRequiredLong("certificate_expires").also { require(it >= 0L) }
            } else {
                0L
            }
            
            val weight = item.getRequiredLong("weight")
            require(weight in 0..1000) { "Private relay weight out of bounds" }
            
            val pinsArray = item.getJSONArray("pins")
            require(pinsArray.length() in 1..2) { "Invalid private relay pins count" }
            val rolesSeen = mutableSetOf<String>()
            val pins = (0 until pinsArray.length()).map { pinIndex ->
                val pin = pinsArray.getJSONObject(pinIndex)
                val role = pin.getRequiredString("role")
                // rolesSeen.add returns false on a repeat, so two "current" pins fail the same way
                // an unknown role does.
                require(role in pinRoles && rolesSeen.add(role)) { "Invalid or duplicate pin role" }
                
                val spki = pin.getRequiredString("spki")
                require(isSha256Pin(spki)) { "Invalid pin SPKI format" }
                
                val notBefore = pin.getRequiredLong("not_before")
                val notAfter = pin.getRequiredLong("not_after")
                require(notBefore >= 0L && notAfter > notBefore) { "Invalid pin validity window" }
                
                PrivateRelayPin(role, spki, notBefore, notAfter)
            }
            
            require(pins.map { it.spki }.toSet().size == pins.size) { "Duplicate pin SPKI" }
            // At least one pin window must span the whole manifest window. With issued_at 1000 and
            // expires_at 2000, a pin from 900 to 2000 passes, but one ending at 1999 does not.
            require(pins.any { it.notBefore <= issuedAt && it.notAfter >= expiresAt }) {
                "Private relay pins must cover manifest validity window"
            }
            
            // Narrowing weight to Int loses nothing, given its 0..1000 bound.
            PrivateRelayOrigin(id, canonicalOrigin, kind, purposes.toSet(), certExp, weight.toInt(), pins)
        }
        
        // Uniqueness of ids and origins is checked across all entries, only after each entry has
        // passed its own checks.
        require(origins.map { it.id }.toSet().size == origins.size) { "Duplicate private relay node id" }
        require(origins.map { it.origin }.toSet().size == origins.size) { "Duplicate private relay origin" }
        
        // Besides the parsed fields, the document carries the payload digest and the original
        // envelope.
        return PrivateRelayDocument(
            revision,
            issuedAt,
            expiresAt,
            mode,
            rootPinList,
            origins,
            digest,
            envelope,
        )
    }
}
