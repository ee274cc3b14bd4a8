/*
 * Records each initialized video decoder name into the shared cell. When frames drop on a stream
 * at least 3840 tall that a platform software decoder is handling, it marks the current episode
 * for software fallback. It then warns through onErrorCallback, or through a short toast when no
 * callback is set. The dropped-frame check runs only with a fallback cache, on the current player,
 * for an episode different from lastEpisode.
 */
package app.ui

import android.widget.Toast
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.account.Strings
import kotlin.jvm.internal.Ref

class SoftwareWarningListener(
    private val decoderName: Ref.ObjectRef<String?>,
    private val dramaPlayer: DramaPlayer,
    private val player: ExoPlayer,
) : AnalyticsListener {
    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long,
    ) {
        // The shared cell is what PlayerEventListener reads to avoid retrying with VVdeC twice.
        this.decoderName.element = decoderName
    }

    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long,
    ) {
        val cacheFactory = dramaPlayer.fallbackCache

        if (cacheFactory == null)
            return

        if (player != dramaPlayer.player)
            return

        // Drop reports of fewer than 5 frames are ignored.
        if (droppedFrames < 5)
            return


        if (dramaPlayer.currentEpisode.isNullOrBlank() ||
            dramaPlayer.lastEpisode == dramaPlayer.currentEpisode
        )
            return

        val size = player.videoFormat

        // The decoder name is read from the cell, because the callback's own parameter is not in
        // scope here.
        val decoderNameValue = decoderName.element

        // Software decoders of the platform struggle with 4K streams
        val isSoftware = (decoderNameValue?.startsWith("c2.android.") == true) ||
                (decoderNameValue?.startsWith("OMX.google.") == true)

        if (size != null && size.height >= 3840 && isSoftware) {
            dramaPlayer.setSoftwareFallback(dramaPlayer.currentEpisode)

            // The warning mentions 1080 when any quality entry's desc or title contains 1080.
            val hasHd = dramaPlayer.qualityMap.values.any { quality ->
                quality.optString("desc").contains("1080") || quality.optString("title").contains("1080")
            }

            val message = Strings.text(if (hasHd) "anime_4k_software_warning_with_1080" else "anime_4k_software_warning")


            val errorCallback = dramaPlayer.onErrorCallback
            if (errorCallback != null)
                errorCallback.invoke(message)
            else Toast.makeText(dramaPlayer.appContext, message, Toast.LENGTH_SHORT).show()
        }
    }
}
