/*
 * Keeps one EC P-256 signing key in the Android keystore, generating it on first use, and signs
 * server challenges and raw byte messages with SHA256withECDSA, returning Base64 text. The methods
 * that touch the key are synchronized on this object and go through loadOrCreateKeyStore, so
 * concurrent first calls cannot both generate it. Credential snapshots are handled separately by
 * one CredentialCache, reached through createRequest, runOperation and isSent.
 */
package app.attest

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import org.json.JSONObject

object DeviceAttestor {
    private const val KEY_ALIAS = "eldetor-device-v1"
    private val sessions = CredentialCache()

    fun createRequest(value: String): CredentialCache.CredentialSnapshot? = sessions.storeToken(value)

    @Synchronized
    fun loadOrCreateKeyStore(): KeyStore {
        // load(null) must run before the keystore can be queried; the key pair generated below is
        // stored under the alias, so later calls find it and skip generation.
        val store = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        if (!store.containsAlias(KEY_ALIAS)) {
            val gen = KeyPairGenerator.getInstance("EC", "AndroidKeyStore")
            gen.initialize(
                KeyGenParameterSpec.Builder(KEY_ALIAS,
                    KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
                    .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .build()
            )
            gen.generateKeyPair()
        }
        return store
    }

    /**
     * Returns what the cache's execute gives back, cast to T?; active and operation are passed
     * through unchanged.
     */
    fun <T> runOperation(
        active: () -> Boolean,
        operation: (CredentialCache.CredentialSnapshot) -> T,
    ): T? = sessions.execute(active, operation) as T?

    @Synchronized
    fun getPublicKeyBytes(): ByteArray =
        loadOrCreateKeyStore().getCertificate(KEY_ALIAS).publicKey.encoded

    @Synchronized
    fun signChallenge(challenge: JSONObject, wrapped: String): JSONObject {
        val store = loadOrCreateKeyStore()
        // 仅当挑战同时声明指纹版本 1 与请求签名版本 1 时才附加设备指纹摘要
        val fpDigest = if (
            challenge.optInt("device_fingerprint_version", 0) == 1 &&
            challenge.optInt("request_signature_version", 0) == 1
        ) {
            DeviceFingerprint.INSTANCE.getCachedFingerprint()
        } else {
            ""
        }
        val canonicalWrappedKey = wrapped
        // Example: with request_signature_version 1 and no fingerprint, the hashed text is the
        // wrapped key, a newline and request-signature-v1; with a fingerprint digest too, a
        // newline, device-fingerprint-v1, a newline and the digest follow.
        val signatureWrappedKey = if (
            challenge.optInt("request_signature_version", 0) == 1
        ) {
            "$canonicalWrappedKey\nrequest-signature-v1"
        } else {
            canonicalWrappedKey
        }
        val attestedWrappedKey =
            if (fpDigest.isEmpty()) signatureWrappedKey else "$signatureWrappedKey\ndevice-fingerprint-v1\n$fpDigest"
        val digest = MessageDigest.getInstance("SHA-256").digest(attestedWrappedKey.toByteArray())
        // Each of the 32 SHA-256 bytes becomes two lowercase hex digits, giving 64 characters, and
        // negative bytes still format as two digits.
        val digestHex = digest.joinToString("") { "%02x".format(it) }
        val message = buildString {
            append("eldetor-device-v1\n")
            // getString throws if challenge_id or challenge is missing, so no signature is made
            // for such a challenge.
            append(challenge.getString("challenge_id")); append('\n')
            append(challenge.getString("challenge")); append('\n')
            append(digestHex)
        }
        val signature = Signature.getInstance("SHA256withECDSA")
        signature.initSign(store.getKey(KEY_ALIAS, null) as PrivateKey)
        signature.update(message.toByteArray())
        // The response carries the wrapped key as given, not the suffixed text that was hashed;
        // the version fields added below show which suffixes went into the digest.
        return JSONObject()
            .put("wrapped_key", canonicalWrappedKey)
            .put("challenge_id", challenge.getString("challenge_id"))
            .put("device_public_key", Base64Encoder.encodeBase64(store.getCertificate(KEY_ALIAS).publicKey.encoded))
            .put("device_signature", Base64Encoder.encodeBase64(signature.sign()))
            .also { json ->
                if (challenge.optInt("request_signature_version", 0) == 1) {
                    json.put("request_signature_version", 1)
                }
                if (fpDigest.isNotEmpty()) {
                    json.put("device_fingerprint_version", 1)
                    json.put("device_fingerprint_digest", fpDigest)
                }
            }
    }

    fun isSent(sent: CredentialCache.CredentialSnapshot): Boolean =
        sessions.invalidate(sent)

    /**
     * The private key is fetched once under the lock; the returned function builds a fresh
     * Signature on each call and runs without holding the lock.
     */
    @Synchronized
    fun getSigner(): (ByteArray) -> String {
        val store = loadOrCreateKeyStore()
        val key = store.getKey(KEY_ALIAS, null) as PrivateKey
        return { data ->
            val sig = Signature.getInstance("SHA256withECDSA")
            sig.initSign(key)
            sig.update(data)
            Base64Encoder.encodeBase64(sig.sign())
        }
    }

    @Synchronized
    fun signMessage(message: ByteArray): String {
        val store = loadOrCreateKeyStore()
        val sig = Signature.getInstance("SHA256withECDSA")
        sig.initSign(store.getKey(KEY_ALIAS, null) as PrivateKey)
        sig.update(message)
        return Base64Encoder.encodeBase64(sig.sign())
    }
}
