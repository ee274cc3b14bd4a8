package app.attest

import java.util.Base64

/** Standard Base64 without line wraps, as sent in the handshake and session documents. */
object Base64Encoder {
    fun encodeBase64(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

    fun decodeBase64(text: String): ByteArray = Base64.getDecoder().decode(text)
}
