package app.media

import app.attest.SecureSessionClient

// Supplies the client's current origin.
internal class CurrentOriginRef(private val client: SecureSessionClient) : () -> String {
    /**
     * Read on each call, so the client's current origin is used.
     */
    override fun invoke(): String = client.currentOrigin()
}
