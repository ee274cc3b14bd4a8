/*
 * Handles playback events for one ExoPlayer owned by DramaPlayer. Most handlers act only while
 * this player is DramaPlayer's current player and its playerSources entry matches the current
 * episode. Rendering, state and loading events clear the loading and switching flags, save
 * position, fire the end callback and record aspect ratios per episode. Errors are tried against
 * three replacement paths in order: a drain-output swap, a decoderFallback recovery, and a VVdeC
 * software retry for bytevc2 streams. Each path builds a new player, restores the saved state into
 * it and releases this one. Only when no path applies is the source marked failed and the
 * classified error reported.
 */
package app.ui

import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import app.codec.DrainFailureDetector
import app.codec.PlaybackErrorReason
import app.codec.PlaybackErrors
import app.codec.RecoveryAction
import app.codec.PlayerPlaybackError
import com.eldetor.app.playback.VvdecNative
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * isRetry turns off the drain-failure swap. useSoftware and allowRestart are passed on to every
 * replacement player, and the recovery path may widen them. decoderName is a mutable cell holding
 * the last initialized video decoder name.
 */
class PlayerEventListener(
    private val player: ExoPlayer,
    private val dramaPlayer: DramaPlayer,
    private val isRetry: Boolean,
    private val useSoftware: Boolean,
    private val allowRestart: Boolean,

    private val decoderName: Ref.ObjectRef<String?>,
) : Player.Listener {
    /**
     * Ends the loading and switching state only for a frame from the current player whose prepared
     * source is the current episode. A frame rendered by a stale or preloaded player changes
     * nothing.
     */
    override fun onRenderedFirstFrame() {
        val isCurrent = player == dramaPlayer.player

        if (!isCurrent)
            return

        if (dramaPlayer.currentEpisode.isNullOrBlank())
            return

        val prepared = dramaPlayer.playerSources[player]

        val isSameEpisode = prepared?.episodeId == dramaPlayer.currentEpisode

        if (!isSameEpisode)
            return

        // With a fallback cache present, this stores the current episode. The player-swap paths in
        // onPlayerError set it back to null.
        if (dramaPlayer.fallbackCache != null)
            dramaPlayer.setFallbackEpisode(dramaPlayer.currentEpisode)

        dramaPlayer.setSwitching(false)
        dramaPlayer.setLoading(false)
    }

    /**
     * Reports a missing video track when the groups contain supported tracks but none of them is a
     * supported video track. An empty list, or one with no supported tracks at all, is ignored.
     */
    override fun onTracksChanged(
        tracks: Tracks,
    ) {
        val track = tracks.groups

        if (track.isEmpty()) return

        if (track.none { it.isSupported }) return

        // Report only when the supported tracks contain no video
        val isSupported = track.any {
            it.isSupported && it.type == C.TRACK_TYPE_VIDEO
        }

        if (isSupported) return

        // The pause happens before the current-player checks, so a preloaded player without
        // playable video is paused too.
        player.pause()

        if (player != dramaPlayer.player) return

        if (dramaPlayer.currentEpisode.isNullOrBlank()) return

        val prepared = dramaPlayer.playerSources[player]

        if (prepared?.episodeId != dramaPlayer.currentEpisode) return

        // Clears the loading, retrying and offline flags first, then reports a NO_VIDEO_TRACK
        // playback error.
        dramaPlayer.setLoading(false)
        dramaPlayer.setRetrying(false)
        dramaPlayer.setOffline(false)
        dramaPlayer.onPlaybackEvent(
            PlayerPlaybackError(PlaybackErrorReason.NO_VIDEO_TRACK, null, 0, dramaPlayer.isOffline, null)
        )
    }

    /**
     * Every branch requires the current player. ENDED saves position synchronously, BUFFERING sets
     * loading, and READY clears loading.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        val isCurrent = player == dramaPlayer.player

        if (isCurrent && playbackState == Player.STATE_ENDED)
            dramaPlayer.savePosition(sync = true)

        if (isCurrent && playbackState == Player.STATE_BUFFERING)
            dramaPlayer.setLoading(true)


        // READY is ignored while isPendingSwitch holds, so loading is not cleared in the middle of
        // a switch.
        if (isCurrent && playbackState == Player.STATE_READY && isPendingSwitch(dramaPlayer).not()) {
            dramaPlayer.setLoading(false)

            if (dramaPlayer.fallbackCache != null && !dramaPlayer.currentEpisode.isNullOrBlank()) {
                val prepared = dramaPlayer.playerSources[player]

                val isSameEpisode = prepared?.episodeId == dramaPlayer.currentEpisode

                if (isSameEpisode)
                    dramaPlayer.setFallbackEpisode(dramaPlayer.currentEpisode)
            }
        }

        if (isCurrent && !dramaPlayer.currentEpisode.isNullOrBlank()) {
            val prepared = dramaPlayer.playerSources[player]

            val isSameEpisode = prepared?.episodeId == dramaPlayer.currentEpisode

            // On ENDED, the episode reaches onPrepareCallback only after its position was saved
            // above, and only if this player's source is that episode.
            if (isSameEpisode && playbackState == Player.STATE_ENDED)
                dramaPlayer.onPrepareCallback(dramaPlayer.currentEpisode)
        }
    }

    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int,
    ) {
        // Undoes any request to play while a switch is in progress or playback is stopped.
        if (playWhenReady && (dramaPlayer.isSwitching() || dramaPlayer.isStopped())) player.pause()
    }

    /**
     * Runs for any player, current or not, and keys the ratio by the episode of this player's
     * source. Ratios of zero or less are not stored, so an earlier value stays in place.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val prepared = dramaPlayer.playerSources[player] ?: return

        val episode = prepared.episodeId

        val ratio = computeAspectRatio(
            width = videoSize.width,
            height = videoSize.height,
            pixelWidthHeightRatio = videoSize.pixelWidthHeightRatio,
            unappliedRotationDegrees = videoSize.unappliedRotationDegrees,
        )


        if (ratio > 0f)
            dramaPlayer.aspectRatios[episode] = ratio
    }

    /**
     * The three replacement paths are tried in order and each returns once it applies. The
     * recovery path falls through when decoderFallback returns null.
     */
    override fun onPlayerError(error: PlaybackException) {
        val prepared = dramaPlayer.playerSources[player]

        // A missing source, data or offline key counts as online.
        val isOffline = prepared?.data?.optBoolean("offline") == true

        val event = PlaybackErrors.classifyHttpError(error, isOffline)

        val isConnectivity = PlaybackErrors.isConnectivityError(error)

        val needsFallback = PlaybackErrors.isDecoderFallbackNeeded(error.errorCode, error, isOffline)



        // A fallback-worthy error marks the prepared source failed before any swap below reuses
        // it.
        if (needsFallback && prepared != null)
            dramaPlayer.markPreparedFailed(prepared)

        val isCurrentPlayer = player == dramaPlayer.player


        if (isCurrentPlayer) {
            // Example: an online source with playWhenReady unset and a connectivity error gives
            // retrying true, because the error is a connectivity one. It gives offline false,
            // because offline requires a non-connectivity fallback error.
            dramaPlayer.setRetrying(isOffline.not() && (dramaPlayer.playWhenReadyState.isSet() || isConnectivity || needsFallback))
            dramaPlayer.setOffline(needsFallback && isConnectivity.not() && dramaPlayer.playWhenReadyState.isSet().not())
        }

        // A drain-output failure on the current episode during a first attempt rebuilds the player
        // with the same decoder settings. Position, speed and volume carry over.
        if (isRetry.not() && isCurrentPlayer && prepared != null && dramaPlayer.currentEpisode == prepared.episodeId && DrainFailureDetector.isDrainOutputFailure(
                error
            )
        ) {
            dramaPlayer.setFallbackPending(true)

            // A negative position is clamped to 0 before it is restored.
            val position = player.currentPosition.coerceAtLeast(0L)
            val speed = player.playbackParameters
            val volume = player.volume

            val p = dramaPlayer.createPlayer(useSoftware = useSoftware, allowRestart = allowRestart)

            p.playbackParameters = speed
            p.volume = volume

            // The new player is installed before the old one is released. From then on, late
            // events from the old player fail the current-player checks.
            dramaPlayer.setPlayer(p)
            dramaPlayer.setLoading(true)
            dramaPlayer.setSwitching(true)

            if (dramaPlayer.fallbackCache != null)
                dramaPlayer.setFallbackEpisode(null)

            dramaPlayer.restoreState(p, prepared, position)

            // The old player is released only after its values were captured and restored into the
            // new one. Its playerSources entry is then removed.
            player.release()

            dramaPlayer.playerSources.remove(player)

            dramaPlayer.updateVolume()

            dramaPlayer.attachPlayer(p, dramaPlayer.selectedQuality, prepared.episodeId)

            return
        }

        // For a retryable error on the current episode, decoderFallback picks a recovery action
        // for this episode and quality.
        if (isCurrentPlayer && prepared != null && dramaPlayer.currentEpisode == prepared.episodeId && PlaybackErrors.isRetryable(
                error.errorCode,
                error
            )
        ) {
            val result =
                dramaPlayer.decoderFallback.decideRecovery(prepared.episodeId, dramaPlayer.selectedQuality)

            if (result != null) {

                val position = player.currentPosition.coerceAtLeast(0L)
                val speed = player.playbackParameters
                val volume = player.volume


                // Unlike the drain path, this path saves progress and then releases both warm
                // players and their sources before replacing this one.
                dramaPlayer.releasePlayer(
                    writeProgress = true,
                )


                dramaPlayer.warmSecondary?.player?.apply {
                    release()
                    dramaPlayer.playerSources.remove(this)
                }

                dramaPlayer.warmSecondary = null

                dramaPlayer.warmPrimary?.player?.apply {
                    release()
                    dramaPlayer.playerSources.remove(this)
                }


                dramaPlayer.warmPrimary = null


                player.release()

                dramaPlayer.playerSources.remove(player)

                // Only SYNCHRONOUS_SOFTWARE_FALLBACK sets fallback pending and forces
                // allowRestart. Software decoding is forced only if the codec is also bytevc2 or
                // bvc2. Example: useSoftware false, that action and codec "BVC2", which lowercases
                // to bvc2, give useSoftware true and allowRestart true.
                val hasFallbackRequested =
                    result == RecoveryAction.SYNCHRONOUS_SOFTWARE_FALLBACK


                if (hasFallbackRequested) dramaPlayer.setFallbackPending(true)

                // The codec is lowercased with Locale.ROOT, and a missing codec matches neither
                // name.
                val codec = prepared.data?.optString("codec").orEmpty().lowercase(Locale.ROOT)

                val codecBvc2 = codec in listOf("bytevc2", "bvc2")

                val p = dramaPlayer.createPlayer(
                    useSoftware = useSoftware || (hasFallbackRequested && codecBvc2),
                    allowRestart = allowRestart || hasFallbackRequested,
                )

                p.playbackParameters = speed
                p.volume = volume

                dramaPlayer.setPlayer(p)

                dramaPlayer.setLoading(true)

                dramaPlayer.setSwitching(true)

                if (dramaPlayer.fallbackCache != null)
                    dramaPlayer.setFallbackEpisode(null)

                dramaPlayer.restoreState(p, prepared, position)

                dramaPlayer.updateVolume()

                dramaPlayer.attachPlayer(p, dramaPlayer.selectedQuality, prepared.episodeId)

                return
            }
        }

        // This is an exact match against bytevc2 or bvc2, and it is false when no source is
        // prepared.
        val codec = prepared?.data?.optString("codec")?.let { codec ->
            listOf("bytevc2", "bvc2").contains(codec);
        } ?: false

        // In Media3, 4001 is decoder init failed, 4003 decoding failed, 4004 format exceeds
        // capabilities and 4005 format unsupported.
        val isE4xxx =
            listOf(4001, 4003, 4005, 4004).contains(error.errorCode)

        // The VVdeC retry is skipped when this player already decodes in software or already used
        // VVdeC. It also needs the native library to report itself available.
        val hasVvdecFallback =
            codec && isE4xxx && useSoftware.not() && decoderName.element != "VVdeC" && VvdecNative.AVAILABLE && prepared != null


        if (hasVvdecFallback) {

            // The replacement decodes in software and takes this player's volume, speed and
            // unclamped position.
            val p = dramaPlayer.createPlayer(useSoftware = true, allowRestart = allowRestart)

            p.volume = player.volume
            p.playbackParameters = player.playbackParameters

            dramaPlayer.restoreState(p, prepared, player.currentPosition)

            // For the current player, the replacement is installed, flagged and attached in the
            // same way as the other swaps.
            if (isCurrentPlayer) {
                dramaPlayer.setPlayer(p)
                dramaPlayer.setLoading(true)
                dramaPlayer.setSwitching(true)

                if (dramaPlayer.fallbackCache != null) dramaPlayer.setFallbackEpisode(null)

                player.release()

                dramaPlayer.playerSources.remove(player)

                dramaPlayer.updateVolume()

                dramaPlayer.attachPlayer(p, dramaPlayer.selectedQuality, prepared.episodeId)

                return

            }

            // A non-current player's replacement is prepared here. It then takes over whichever
            // warm slot held the failed player; if neither slot did, the replacement is discarded.
            p.prepare()
            // The warm replacement resumes from the failed player's current position.
            p.seekTo(player.currentPosition)


            if (dramaPlayer.warmPrimary?.player == player)
                dramaPlayer.warmPrimary = WarmPlayer(prepared, p)
            else if (dramaPlayer.warmSecondary?.player == player)
                dramaPlayer.warmSecondary = WarmPlayer(prepared, p)
            else p.release()

            player.release()
            dramaPlayer.playerSources.remove(player)
            return
        }

        // When no swap applied, the source is marked failed. The classified event is reported only
        // for the current player on the current episode.
        prepared?.setFailed(true)

        if (isCurrentPlayer && dramaPlayer.currentEpisode.isNullOrBlank().not()) {
            val active = dramaPlayer.playerSources[player]

            if (active?.episodeId == dramaPlayer.currentEpisode) {
                dramaPlayer.setLoading(false)

                dramaPlayer.onPlaybackEvent(event)
            }
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Each time the current player stops loading, its position is saved synchronously.
        if (player == dramaPlayer.player && isLoading.not())
            dramaPlayer.savePosition(sync = true)
    }
}
