/*
 * Samples a media3 player into heartbeat records. fetchAndReport waits 900 ms and attaches a
 * listener that forwards item transitions, position discontinuities and speed changes to a
 * ChangeTracker. It then runs RetryingClient.step, building one WatchHeartbeat per callback from
 * the player and the caller's lambdas. The listener is removed whether step returns or throws.
 */
package app.ui

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import app.media.HeartbeatApi
import app.media.RetryingClient
import app.media.WatchHeartbeat
import kotlinx.coroutines.delay

fun isReadyToStart(isPresent: Boolean, isResolved: Boolean, platformAllowed: Boolean, isScreenClosed: Boolean): Boolean {
    return isPresent && isResolved && !platformAllowed && !isScreenClosed
}

fun isFinalStatus(status: Int): Boolean = when (status) {
    // Status 5, 0 and every other value count as not final.
    1, 2, 3, 4, 6 -> true
    else -> false
}

suspend fun fetchAndReport(
    request: HeartbeatApi,
    sessionId: String,
    eventKey: String,
    player: Player,
    shouldReloadPlayer: () -> Boolean,
    isScreenClosed: () -> Boolean,
    onFailedStart: () -> Boolean,
) {
    delay(900L)
    val seekTracker = ChangeTracker(player.playbackParameters.speed)

    val listener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            seekTracker.markDirty()
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            seekTracker.onFlagChanged(reason)
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            seekTracker.updateValue(playbackParameters.speed)
        }
    }

    player.addListener(listener)
    try {
        val client = RetryingClient(request)
        client.step(sessionId, eventKey) { watchPosition, isFavorite ->
            val hasFailed = seekTracker.consumeDirty(isFavorite, onFailedStart())
            WatchHeartbeat(
                watchPosition,
                player.currentPosition.coerceIn(0L, 86400000L),
                (player.playbackParameters.speed * 1000).toInt().coerceIn(250, 4000),
                shouldReloadPlayer(),
                player.isPlaying && isScreenClosed(),
                player.playbackState == Player.STATE_BUFFERING,
                hasFailed,
            )
        }
    } finally {
        player.removeListener(listener)
    }
}
