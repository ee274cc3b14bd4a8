/*
 * Resets the playback UI, then either reloads the current episode from a chosen start position or
 * resumes the player. The sheet, loading, retry and mute states are reset first on both paths.
 * shouldReloadEpisode then decides which branch runs.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.media.AnimeEpisode
import app.media.AnimeRepository

class NextEpisodeAction(
    private val onPlayingChange: (Boolean) -> Unit,
    private val episodePlayer: EpisodePlayerController,
    private val episode: AnimeEpisode,
    private val repository: AnimeRepository,
    private val downloadPaths: SnapshotStateMap<String, String>,
    private val modeState: MutableState<PlaybackMode>,
    private val loadingState: MutableState<Boolean>,
    private val retryingState: MutableState<Boolean>,
    private val mutedState: MutableState<Boolean>,
    private val selectedQualityState: MutableState<String?>,
    private val carouselState: MutableState<Pair<String, Long>?>,
    private val durationState: MutableState<Long>,
    private val delayState: MutableState<Long>,
    private val offsetState: MutableLongState,
    private val enabledOverride: MutableState<Boolean>,
    private val counterState: MutableIntState,
    private val gestureState: MutableState<GestureState>,
    private val sizeIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        setCurrentSheet(modeState, PlaybackMode.None)
        setLoading(loadingState, false)
        // The retry flag must be read before setRetrying clears it, or this check could never
        // pass.
        if (isRetrying(retryingState)) {
            onPlayingChange(false)
        }
        setRetrying(retryingState, false)
        setMuted(mutedState, true)
        // Its four inputs are whether a quality is selected, whether the player needs a reload for
        // this id, whether the status state equals 1, and whether an error is present.
        val instance = shouldReloadEpisode(
            currentQuality(selectedQualityState) != null,
            episodePlayer.needsReload(episode.id),
            episodePlayer.playbackStatus.state == 1,
            episodePlayer.playbackStatus.error != null,
        )
        if (instance) {
            // A pending seek only applies when it was recorded for this episode.
            val counterAction = pendingSeek(carouselState)
            val carouselEntry = if (counterAction?.first == episode.id) {
                counterAction
            } else {
                null
            }
            // For example, a stored ("e5", 42000) gives 42000 when episode.id is "e5". For "e6"
            // the position comes from resolveStartPosition instead.
            val pendingSequentialAdvance = carouselEntry?.second
                ?: resolveStartPosition(episodePlayer, episode, durationState, delayState, offsetState)
            setCurrentQuality(selectedQualityState, null)
            setEnabledOverride(enabledOverride, false)
            setCounter(counterState, 0)
            setGestureState(gestureState, GestureState.CastExit)
            // Passes null as the path when downloadPaths has no entry for this episode.
            repository.clearEpisodeCache(episode.id, downloadPaths[episode.id])
            // The pending seek was read above before setPendingSeek clears it, so a matching entry
            // is used once and then removed.
            setResumePosition(offsetState, pendingSequentialAdvance)
            setPendingSeek(carouselState, null)
            // Raises sizeIndex by one, for example from 3 to 4, on every reload and never on the
            // resume path.
            val showLoading = readSizeIndex(sizeIndex)
            writeSizeIndex(sizeIndex, showLoading + 1)
        } else {
            episodePlayer.resume()
        }
    }
}
