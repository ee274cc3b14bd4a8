/*
 * Seals a DiscoveryCacheState into a size-capped JSON envelope encrypted with AES/GCM, and opens
 * it again. encrypt serializes the state to canonical JSON and picks a schema number from the
 * protectedPayload flag and the state's envelope fields. For schema 3 it also wraps the bytes with
 * the caller's HMAC, and it binds the schema to the ciphertext through associated data. decrypt
 * undoes these steps and rejects an envelope whose schema disagrees with the decoded state. parse
 * holds the structural rules on the state, and readBounded reads stored bytes under the same outer
 * cap that decrypt checks.
 */
package app.media

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import org.json.JSONArray
import org.json.JSONObject

internal object CacheCodec {
    fun associatedData(schema: Int, protectedPayload: Boolean): ByteArray {
        // Only schema 3 may carry a protected payload, so schemas 4 and 5 are accepted only for
        // unprotected caches; for example, (4, true) fails here.
        require(schema.let { value -> value == 3 || ((value == 4 || value == 5) && !protectedPayload) })
        // The protected flag is tested first, so a protected cache always gets its own domain
        // string, and each schema gets a distinct one; a ciphertext sealed under one domain fails
        // the GCM tag check under another.
        val domain = when {
            protectedPayload -> "eldetor-relay-schedule-cache-v1"
            schema == 5 -> "eldetor-discovery-binary-cache-v5"
            schema == 4 -> "eldetor-discovery-pair-cache-v4"
            else -> "eldetor-discovery-cache-v3"
        }
        return domain.toByteArray(Charsets.UTF_8)
    }

    fun readBounded(input: InputStream): ByteArray {
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(IO_BUFFER_SIZE)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            // The check runs before the write, so the buffer never grows past the cap: a stream of
            // exactly MAX_CIPHERTEXT_BYTES passes and one byte more throws.
            require(output.size() + read <= MAX_CIPHERTEXT_BYTES)
            output.write(buffer, 0, read)
        }
        return output.toByteArray()
    }

    fun encrypt(
        cache: DiscoveryCacheState,
        key: SecretKey,
        protectedPayload: Boolean,
        hmac: (ByteArray) -> ByteArray
    ): ByteArray {
        val canonical = serialize(cache)
        // Schema 5 carries a binary bootstrap, 4 a transport envelope, 3 the MAC-wrapped legacy form.
        val schema = when {
            protectedPayload -> 3
            // Surrounding quotes are trimmed before the prefix test. Because this branch comes
            // before the transport one, a DB1 envelope or a pending-only state (empty envelope,
            // bootstrap present) gets schema 5 even when a transport envelope also exists.
            cache.envelope.trim('"').startsWith("DB1:") ||
                (cache.envelope.isEmpty() && cache.pendingBootstrap.isNotEmpty()) -> 5
            cache.transportEnvelope.isNotEmpty() -> 4
            else -> 3
        }
        // Schema 3 puts the canonical bytes and their HMAC, both Base64, into an inner JSON object
        // before encryption; schemas 4 and 5 rely on the GCM tag alone.
        val payload = if (schema < 4) {
            JSONObject()
                .put("payload", Base64.getEncoder().encodeToString(canonical))
                .put("mac", Base64.getEncoder().encodeToString(hmac(canonical)))
                .toString()
                .toByteArray(Charsets.UTF_8)
        } else {
            canonical
        }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is passed, so the cipher generates one; it is read back from cipher.iv and stored,
        // and decrypt insists on 12 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        cipher.updateAAD(associatedData(schema, protectedPayload))
        val encoded = JSONObject()
            .put("schema", schema)
            .put("iv", Base64.getEncoder().encodeToString(cipher.iv))
            .put("ciphertext", Base64.getEncoder().encodeToString(cipher.doFinal(payload)))
            .toString()
            .toByteArray(Charsets.UTF_8)
        // Base64 and the JSON wrapper enlarge the output, so the final size is checked against the
        // same cap that decrypt tests first.
        require(encoded.size <= MAX_CIPHERTEXT_BYTES)
        return encoded
    }

    fun decrypt(
        encoded: ByteArray,
        key: SecretKey,
        protectedPayload: Boolean,
        hmac: (ByteArray) -> ByteArray
    ): DiscoveryCacheState {
        require(encoded.size <= MAX_CIPHERTEXT_BYTES)
        val envelope = JSONObject(String(encoded, Charsets.UTF_8))
        val schemaValue = envelope.get("schema")
        // A schema given as a string or a fractional number fails here instead of being coerced.
        require(schemaValue is Int || schemaValue is Long)
        val schemaNumber = (schemaValue as Number).toLong()
        require(schemaNumber == 3L || schemaNumber == 4L || schemaNumber == 5L)
        val schema = schemaNumber.toInt()
        // The AAD comes from the stored schema, so editing that field changes the AAD and makes
        // doFinal fail the tag check.
        val aad = associatedData(schema, protectedPayload)
        val iv = Base64.getDecoder().decode(envelope.getString("iv"))
        require(iv.size == 12)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // With a 128-bit tag, doFinal throws AEADBadTagException when the key, IV, AAD or
        // ciphertext do not match.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
        cipher.updateAAD(aad)
        val sealed = cipher.doFinal(Base64.getDecoder().decode(envelope.getString("ciphertext")))
        val canonical = if (schema < 4) {
            val macEnvelope = JSONObject(String(sealed, Charsets.UTF_8))
            val bytes = Base64.getDecoder().decode(macEnvelope.getString("payload"))
            require(bytes.size <= MAX_PLAINTEXT_BYTES)
            // MessageDigest.isEqual compares the whole arrays without stopping at the first
            // differing byte; a mismatch fails the require.
            require(MessageDigest.isEqual(hmac(bytes), Base64.getDecoder().decode(macEnvelope.getString("mac"))))
            bytes
        } else {
            sealed
        }
        val cache = parse(canonical)
        val pendingOnly = cache.envelope.isEmpty() && cache.pendingBootstrap.isNotEmpty()
        // Schemas 4 and 5 need a transport envelope, except a pending-only state under schema 5.
        require(schema < 4 || cache.transportEnvelope.isNotEmpty() || (schema == 5 && pendingOnly))
        // This repeats the test encrypt used to choose schema 5, in both directions: a DB1
        // envelope stored as schema 4 fails, and so does a plain envelope stored as schema 5.
        require((schema == 5) == (cache.envelope.trim('"').startsWith("DB1:") || pendingOnly))
        return cache
    }

    fun serialize(cache: DiscoveryCacheState): ByteArray {
        val addresses = JSONObject()
        cache.addresses.forEach { (schedule, answer) ->
            addresses.put(
                schedule,
                JSONObject()
                    .put("digest", answer.digest)
                    .put("fetched", answer.fetched)
                    .put("until", answer.until)
                    .put("values", JSONArray(answer.values))
            )
        }
        // The inner "schema" 2 versions this payload layout and is separate from the outer 3 to 5.
        val payload = JSONObject()
            .put("schema", 2)
            .put("envelope", cache.envelope)
            .put("highest", cache.highest)
            .put("digest", cache.digest)
            .put("checked", cache.checked)
            .put("preferred", cache.preferred)
            .put("addresses", addresses)
            .put("transport_envelope", cache.transportEnvelope)
            .put("transport_highest", cache.transportHighest)
            .put("transport_digest", cache.transportDigest)
            .put("transport_checked", cache.transportChecked)
            .put("refresh_attempted", cache.refreshAttempted)
            .put("pending_bootstrap", cache.pendingBootstrap)
            .put("pending_checked", cache.pendingChecked)
            .toString()
            .toByteArray(Charsets.UTF_8)
        require(payload.size <= MAX_PLAINTEXT_BYTES)
        // The result is discarded; the call makes serialize throw for any state that parse, and
        // therefore decrypt, would reject.
        parse(payload)
        return payload
    }

    fun parse(payload: ByteArray): DiscoveryCacheState {
        require(payload.size <= MAX_PLAINTEXT_BYTES)
        val root = JSONObject(String(payload, Charsets.UTF_8))
        require(root.getInt("schema") == 2)
        val addresses = mutableMapOf<String, HostAnswer>()
        val objectValue = root.getJSONObject("addresses")
        require(objectValue.length() <= MAX_ADDRESS_ENTRIES)
        objectValue.keys().forEach { key ->
            val value = objectValue.getJSONObject(key)
            val values = value.getJSONArray("values")
            // Each host answer may hold at most MAX_ADDRESSES values.
            require(values.length() <= MAX_ADDRESSES)
            addresses[key] = HostAnswer(
                value.getString("digest"),
                value.getLong("fetched"),
                value.getLong("until"),
                (0 until values.length()).map(values::getString)
            )
        }
        // Optional field groups must be present either completely or not at all.
        val recoveryFields = listOf(
            "transport_envelope",
            "transport_highest",
            "transport_digest",
            "transport_checked"
        )
        // Each group must be all present or all absent, so a lone transport_envelope fails.
        require(recoveryFields.all(root::has) || recoveryFields.all { !root.has(it) })
        val pendingFields = listOf("pending_bootstrap", "pending_checked")
        require(pendingFields.all(root::has) || pendingFields.all { !root.has(it) })
        // The types are checked explicitly because the optString and optLong calls below coerce or
        // default instead of failing.
        if (root.has("pending_bootstrap")) {
            require(root.get("pending_bootstrap") is String)
            require(root.get("pending_checked") is Int || root.get("pending_checked") is Long)
        }
        require(!root.has("refresh_attempted") || root.get("refresh_attempted") is Int || root.get("refresh_attempted") is Long)
        // Absent optional fields become "" or 0 through the opt calls, and the checks below treat
        // those values as an absent group.
        val cache = DiscoveryCacheState(
            root.getString("envelope"),
            root.getLong("highest"),
            root.getString("digest"),
            root.getLong("checked"),
            root.optString("preferred"),
            addresses,
            root.optString("transport_envelope"),
            root.optLong("transport_highest"),
            root.optString("transport_digest"),
            root.optLong("transport_checked"),
            root.optLong("refresh_attempted"),
            root.optString("pending_bootstrap"),
            root.optLong("pending_checked")
        )
        val pendingOnly = cache.envelope.isEmpty() && cache.pendingBootstrap.isNotEmpty()
        require(cache.envelope.length <= MAX_ENVELOPE_LENGTH && cache.checked > 0)
        require(pendingOnly || (cache.highest > 0 && cache.digest.matches(Regex("[a-f0-9]{64}"))))
        // A pending-only state may carry nothing but the bootstrap and the timestamps, so every
        // address and transport field must be empty or zero.
        if (pendingOnly) require(
            cache.highest == 0L &&
                cache.digest.isEmpty() &&
                cache.transportEnvelope.isEmpty() &&
                cache.transportHighest == 0L &&
                cache.transportDigest.isEmpty() &&
                cache.transportChecked == 0L &&
                cache.preferred.isEmpty() &&
                cache.addresses.isEmpty()
        )
        // A DB1 envelope needs a transport envelope that decodes to 69 through 131140 bytes and
        // re-encodes to exactly the same text. Its highest, digest and checked must mirror the
        // transport copies.
        if (cache.envelope.trim('"').startsWith("DB1:")) {
            require(cache.envelope.length <= MAX_DB1_ENVELOPE_LENGTH)
            val bytes = Base64.getDecoder().decode(cache.transportEnvelope)
            require(
                bytes.size in MIN_V5_TRANSPORT_BYTES
                    until MAX_V5_TRANSPORT_BYTES &&
                    Base64.getEncoder().encodeToString(bytes) == cache.transportEnvelope
            )
            require(
                cache.highest == cache.transportHighest &&
                    cache.digest == cache.transportDigest &&
                    cache.checked == cache.transportChecked
            )
        } else {
            // The cap counts UTF-8 bytes, not characters.
            require(cache.transportEnvelope.toByteArray(Charsets.UTF_8).size <= MAX_TRANSPORT_ENVELOPE_BYTES)
        }
        require(cache.pendingBootstrap.length <= MAX_PENDING_BOOTSTRAP_LENGTH)
        // pendingChecked is nonzero exactly when a bootstrap is present.
        require(
            if (cache.pendingBootstrap.isEmpty()) {
                cache.pendingChecked == 0L
            } else {
                cache.pendingChecked > 0L
            }
        )
        // checked must be at least 1, while the other counters may be 0; all must stay below
        // TIMESTAMP_LIMIT.
        require(
            cache.checked in 1L until TIMESTAMP_LIMIT &&
                cache.transportChecked in 0L until TIMESTAMP_LIMIT &&
                cache.pendingChecked in 0L until TIMESTAMP_LIMIT &&
                cache.refreshAttempted in 0L until TIMESTAMP_LIMIT
        )
        // The transport fields are all zero or empty exactly when the transport envelope is empty;
        // otherwise they need positive counters and a 64-character lowercase hex digest.
        if (cache.transportEnvelope.isEmpty()) {
            require(
                cache.transportHighest == 0L &&
                    cache.transportDigest.isEmpty() &&
                    cache.transportChecked == 0L
            )
        } else {
            require(cache.transportHighest > 0 && cache.transportChecked > 0)
            require(cache.transportDigest.matches(Regex("[a-f0-9]{64}")))
        }
        return cache
    }

    private const val IO_BUFFER_SIZE = 4096
    /**
     * readBounded, encrypt and decrypt apply this cap to the outer JSON bytes.
     */
    private const val MAX_CIPHERTEXT_BYTES = 393216
    /**
     * serialize, parse and the schema 3 inner payload check apply this cap to the canonical JSON.
     */
    private const val MAX_PLAINTEXT_BYTES = 262144
    private const val MAX_ADDRESS_ENTRIES = 512
    private const val MAX_ADDRESSES = 16
    private const val MAX_ENVELOPE_LENGTH = 131072
    private const val MAX_DB1_ENVELOPE_LENGTH = 2048
    /**
     * MIN_V5_TRANSPORT_BYTES is inclusive and MAX_V5_TRANSPORT_BYTES is exclusive, since parse
     * uses them with until.
     */
    private const val MIN_V5_TRANSPORT_BYTES = 69
    private const val MAX_V5_TRANSPORT_BYTES = 131141
    private const val MAX_TRANSPORT_ENVELOPE_BYTES = 32768
    private const val MAX_PENDING_BOOTSTRAP_LENGTH = 2048

    // Exclusive upper bound for stored timestamps and counters.
    private const val TIMESTAMP_LIMIT = 9007199254740932L
}
