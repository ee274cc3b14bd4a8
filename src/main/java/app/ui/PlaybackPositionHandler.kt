/*
 * Pointer-offset callback that acts only while the shared queue state holds null: it starts a
 * retry through runRetry and then sets muted to true. With any non-null queue it does nothing.
 * Apart from muted, every field is handed to runRetry in one call, queue included, so this class
 * and runRetry work on the same state holders.
 */
package app.ui

import app.playback.PlaybackScope
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.media.AnimeEpisode
import app.media.AnimeRepository

private class PlaybackPositionHandler(
    private val queue: MutableState<Any?>,
    private val retryAction: () -> Unit,
    private val episodePlayer: DramaPlayer,
    private val rateLimiter: RateLimiter,
    private val lineId: String,
    private val repository: AnimeRepository,
    private val episode: AnimeEpisode,
    private val scope: PlaybackScope,
    private val attempts: MutableIntState,
    private val failures: MutableIntState,
    private val retryDelay: MutableIntState,
    private val retrying: MutableState<Boolean>,
    private val retryStartMs: LongState,
    private val loading: MutableState<Boolean>,
    private val retryCount: MutableIntState,
    private val paused: MutableState<Boolean>,
    private val seeking: MutableState<Boolean>,
    private val buffering: MutableState<Boolean>,
    private val ended: MutableState<Boolean>,
    private val positionMs: LongState,
    private val fullscreen: MutableState<Boolean>,
    private val speedIndex: MutableIntState,
    private val controlsShown: MutableState<Boolean>,
    private val muted: MutableState<Boolean>
) : (Offset) -> Unit
{

    fun onPositionChanged(position: Offset) {
        if (queue.value == null) {
            // Twenty-three arguments go positionally, and several share a type (MutableIntState,
            // MutableState<Boolean>). Their order must follow runRetry's parameters exactly,
            // because a swap would still compile.
            runRetry(
                retryAction, episodePlayer, queue, rateLimiter, lineId, repository, episode,
                scope, attempts, failures, retryDelay, retrying, retryStartMs, loading,
                retryCount, paused, seeking, buffering, ended, positionMs,
                fullscreen, speedIndex, controlsShown
            )
            // Written only after runRetry returns, and only on the null-queue path.
            setMuted(muted, true)
        }
    }

    override fun invoke(p1: Offset) {
        onPositionChanged(p1)
    }
}
