package app.media

import app.attest.SecureSessionClient

// Resolves a path to its media URL.
internal class MediaUrlRefA(private val client: SecureSessionClient) : (String) -> String {
    /**
     * The path is resolved by the client at call time, not at construction.
     */
    override fun invoke(path: String): String = client.mediaURL(path)
}
