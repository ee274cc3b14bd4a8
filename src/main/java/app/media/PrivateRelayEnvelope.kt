/*
 * Holds a version-1 relay envelope made of two base64 text fields and maps it to and from the "v",
 * "payload" and "signature" JSON keys. parse accepts only an integral version equal to 1 and
 * non-empty strings, and toJson writes the same three keys, so any envelope returned by parse
 * reads back unchanged.
 */
package app.media

import org.json.JSONObject

class PrivateRelayEnvelope(
    val version: Int,
    val payloadBase64: String,
    val signatureBase64: String,
) {
    companion object {
        fun parse(json: JSONObject): PrivateRelayEnvelope {
            val version = json.get("v")
            // Only Int or Long pass, so values such as 1.0 or "1" are refused; JSONObject.get
            // throws if the key is absent.
            require(version is Int || version is Long)
            require((version as Number).toLong() == 1L)
            val payload = json.get("payload")
            val signature = json.get("signature")
            require(payload is String && payload.isNotEmpty())
            require(signature is String && signature.isNotEmpty())
            return PrivateRelayEnvelope(1, payload, signature)
        }
    }

    fun toJson(): JSONObject = JSONObject()
        .put("v", version)
        .put("payload", payloadBase64)
        .put("signature", signatureBase64)

/**
 * Value equality over all three fields, kept consistent with hashCode below.
 */
override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivateRelayEnvelope) return false
        if (version != other.version) return false
        if (payloadBase64 != other.payloadBase64) return false
        if (signatureBase64 != other.signatureBase64) return false
        return true
    }

    override fun hashCode(): Int {
        var result = version
        result = 31 * result + payloadBase64.hashCode()
        result = 31 * result + signatureBase64.hashCode()
        return result
    }

    override fun toString(): String =
        "PrivateRelayEnvelope(version=$version, payloadBase64=$payloadBase64, signatureBase64=$signatureBase64)"
}
