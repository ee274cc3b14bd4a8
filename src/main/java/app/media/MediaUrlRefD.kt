/*
 * Turns a path into a media URL through the secure session client.
 */
package app.media

import app.attest.SecureSessionClient

internal class MediaUrlRefD(private val client: SecureSessionClient) : (String) -> String {
    override fun invoke(path: String): String = client.mediaURL(path)
}
