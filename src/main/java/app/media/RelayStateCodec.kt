/*
 * Converts a relay cache state into an AES-GCM encrypted JSON blob and back. encryptState and
 * decryptState wrap serializeState and deserializeState, which hold the field checks, so both
 * directions apply the same plaintext rules. The fixed associated data goes into the cipher on
 * both sides, so a blob decrypts only with the same key and label.
 */
package app.media

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import org.json.JSONObject

internal object RelayStateCodec {
    /**
     * Leaves room for a full STATE_LIMIT plaintext: 393,216 bytes plus a 16-byte tag encode to
     * 524,312 base64 characters, with the rest for the IV and JSON keys.
     */
    private const val ENCRYPTED_LIMIT = 589_824
    private const val STATE_LIMIT = 393_216
    private val associatedData =
        "eldetor-private-relays-cache-v1".toByteArray(Charsets.UTF_8)
    private val digestPattern = Regex("[a-f0-9]{64}")

    fun encryptState(
        state: PrivateRelayCacheState,
        key: SecretKey,
    ): ByteArray {
        val plaintext = serializeState(state)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(Cipher.ENCRYPT_MODE, key)
            updateAAD(associatedData)
        }
        // The provider generates the IV during init, and it is stored next to the ciphertext so
        // decryptState can rebuild the GCMParameterSpec.
        val iv = cipher.iv
        require(iv.size == 12)
        val ciphertext = cipher.doFinal(plaintext)
        val encoded = JSONObject()
            .put(
                "schema",
                1,
            )
            .put("iv", Base64.getEncoder().encodeToString(iv))
            .put(
                "ciphertext",
                Base64.getEncoder().encodeToString(ciphertext),
            )
            .toString()
            .toByteArray(Charsets.UTF_8)
        require(encoded.size <= ENCRYPTED_LIMIT)
        return encoded
    }

    fun decryptState(
        bytes: ByteArray,
        key: SecretKey,
    ): PrivateRelayCacheState {
        require(bytes.size <= ENCRYPTED_LIMIT)
        val object_ = JSONObject(String(bytes, Charsets.UTF_8))
        require(readIntegerField(object_, "schema") == 1L)
        val iv = Base64.getDecoder().decode(object_.getString("iv"))
        require(iv.size == 12)
        val ciphertext =
            Base64.getDecoder().decode(object_.getString("ciphertext"))
        val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
            // Uses a 128-bit tag; doFinal below throws if the key, tag or associated data do not
            // match, so nothing from an altered blob reaches deserializeState.
            init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
            updateAAD(associatedData)
        }
        return deserializeState(cipher.doFinal(ciphertext))
    }

    fun serializeState(state: PrivateRelayCacheState): ByteArray {
        // checked only gets a lower bound here; its upper bound is enforced by the
        // deserializeState call below, so an out-of-range value also fails on write.
        require(
            (
                state.highest >= 1L &&
                    state.checked > 0L &&
                    digestPattern.matches(state.digest)
                ),
        )
        val serialized = JSONObject()
            .put("schema", 1)
            .put("envelope", state.envelope.toJson())
            .put("highest", state.highest)
            .put("digest", state.digest)
            .put("checked", state.checked)
            .toString()
            .toByteArray(Charsets.UTF_8)
        require(serialized.size <= STATE_LIMIT)
        // Validates that the serialized form can be read back.
        deserializeState(serialized)
        return serialized
    }

    fun deserializeState(serialized: ByteArray): PrivateRelayCacheState {
        require(serialized.size <= STATE_LIMIT)
        val object_ = JSONObject(String(serialized, Charsets.UTF_8))
        require(readIntegerField(object_, "schema") == 1L)
        val envelope =
            PrivateRelayEnvelope.parse(object_.getJSONObject("envelope"))
        val highest = readIntegerField(object_, "highest")
        val digest = object_.getString("digest")
        val checked = readIntegerField(object_, "checked")
        // checked must lie in [1, 9_007_199_254_740_932); for example, 0 from the JSON throws
        // IllegalArgumentException.
        require(
            highest >= 1L &&
                checked >= 1L && checked < 9_007_199_254_740_932L &&
                digestPattern.matches(digest),
        )
        return PrivateRelayCacheState(envelope, highest, digest, checked)
    }

    fun readIntegerField(json: JSONObject, name: String): Long {
        val value = json.get(name)
        // org.json yields Integer or Long for integral literals, so a value like 1.5 or "1" fails
        // here.
        require(value is Int || value is Long)
        return (value as Number).toLong()
    }
}
