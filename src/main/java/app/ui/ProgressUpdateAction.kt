/*
 * Applies one progress report to an episode. It clears the pending position and the restoring
 * flag. Given a position, it stores that position as the start time, either seeks now or parks the
 * episode id and position in carouselState, and notifies onProgress. It then recomputes the retry
 * flag and clears completed.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode

internal class ProgressUpdateAction(
    private val player: DramaPlayer,
    private val episode: AnimeEpisode,
    private val onProgress: (String, Long?) -> Unit,
    private val positionState: MutableState<Long?>,
    private val seekingState: MutableState<Boolean>,
    private val startTimeState: MutableLongState,
    private val carouselState: MutableState<Pair<String, Long?>?>,
    private val retryState: MutableState<Boolean>,
    private val completedState: MutableState<Boolean>
) : (Long?, Boolean?) -> Unit {
    override fun invoke(
        position: Long?,
        seeking: Boolean?
    ) {
        positionState.writeDurationAlt(value = null)
        seekingState.writeRestoring(value = false)
        // A null position skips the seek and onProgress, but the flag updates below still run.
        if (position != null) {
            startTimeState.applyStartTime(position)
            // 当前分集正在播放器中且播放器可直接跳转时立即定位，否则先记下待恢复的位置
            if (player.isCurrentEpisode(episodeId = episode.id) && player.player.playbackState != 1 && player.player.playerError == null) {
                player.player.seekTo(position)
            } else {
                carouselState.writeCarousel(
                    value = episode.id to position
                )
            }
            onProgress(episode.id, position)
        }

        // The playing value is read before setRetryFlag overwrites retryState two lines below.
        val playing = retryState.isPlayingCheck()
        val flag = resolveRetryFlag(playing, seeking, completedState.isRestorable())

        retryState.setRetryFlag(flag)
        completedState.setCompleted(isCompleted = false)
    }
}
