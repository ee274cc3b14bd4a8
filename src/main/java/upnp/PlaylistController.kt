/*
 * Loads a stream onto a UPnP AV transport client, starts playback and optionally seeks, undoing
 * partial setup when a step fails. loadWithRetry sets the URI through recoverPlayback, records the
 * client in the shared volatile player field, then plays and seeks. recoverPlayback answers
 * rejected URI commands with one stop-and-retry, an alternate MIME string, or a call without
 * metadata. releasePlayer stops the recorded client and clears the field.
 */
package upnp

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PlaylistController {
    @Volatile var player: AvTransportClient? = null
        private set

    suspend fun loadWithRetry(client: AvTransportClient, info: StreamInfo, positionMs: Long) {
        recoverPlayback(client, info, allowRetry = true)
        // Set before play so the catch block's releasePlayer finds and stops this client.
        player = client
        try {
            client.play()
            if (positionMs >= 1000) {
                var transient = 0
                while (true) {
                    try {
                        client.seek(positionMs)
                        break
                    } catch (e: RejectedCommandException) {
                        // Three seek attempts in total: rejections with code 701 are retried after
                        // 350 ms while transient is 0 or 1; any other code propagates.
                        if (e.code != 701 || transient++ >= 2) throw e
                        kotlinx.coroutines.delay(350)
                    }
                }
            }
        } catch (e: Exception) {
            // NonCancellable lets the stop run during cancellation; runCatching keeps e as the
            // exception rethrown.
            withContext(NonCancellable) { runCatching { releasePlayer() } }
            throw e
        }
    }

    private suspend fun recoverPlayback(client: AvTransportClient, info: StreamInfo, allowRetry: Boolean) {
        try {
            client.setTransportUri(info)
        } catch (e: RejectedCommandException) {
            if (allowRetry && e.code in UpnpParser.otherErrorCodes) {
                if (player === client) releasePlayer() else runCatching { client.stop() }
                delay(150)
                // With allowRetry false, a second rejection goes to the fallback branches instead
                // of looping.
                recoverPlayback(client, info, allowRetry = false)
                return
            }
            if (e.code == 714 && info.mimeType.equals("application/vnd.apple.mpegurl", ignoreCase = true)) {
                try {
                    client.setTransportUri(info, "application/x-mpegURL")
                } catch (retry: RejectedCommandException) {
                    // Last attempt with the default MIME type and the flag turned off
                    if (retry.code !in UpnpParser.knownErrorCodes) throw retry
                    client.setTransportUri(info, includeMetadata = false)
                }
            } else {
                if (e.code !in UpnpParser.knownErrorCodes) throw e
                client.setTransportUri(info, includeMetadata = false)
            }
        }
    }

    suspend fun releasePlayer() {
        val client = player ?: return
        try {
            client.stop()
        } catch (e: RejectedCommandException) {
            if (e.code != 701) {
                throw e
            }
            val transportState = client.getTransportState()
            // A 701 stop rejection is tolerated only if the transport is already idle; player is
            // then still cleared.
            if (transportState !in setOf("STOPPED", "NO_MEDIA_PRESENT")) {
                throw e
            }
        }
        player = null
    }
}
