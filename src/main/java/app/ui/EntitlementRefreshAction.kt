/*
 * Consumes a pending nullable flag and, depending on its earlier value, either resets
 * playback-related state or drops the quality choice. invoke forwards to runEntitlementRefresh,
 * which always clears selectedFlag and flagState. When isNotFalse accepts the earlier flag, it
 * calls repository.markSynced and episodePlayer.clearAll, blanks the subtitle, download, override
 * and counter states, sets the gesture state, recomputes startTime and bumps sizeState. Otherwise
 * it nulls playlist and calls episodePlayer.updateVolume. Every state holder is shared with
 * whoever built the action.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.codec.PreferredQuality
import app.media.AnimeEpisode
import app.media.AnimeRepository

internal class EntitlementRefreshAction(
    private val repository: AnimeRepository,
    private val episodePlayer: DramaPlayer,
    private val flagState: MutableState<Boolean?>,
    private val selectedFlag: MutableState<Boolean>,
    private val subtitleText: MutableState<String>,
    private val downloadState: MutableState<Any?>,
    private val enabledOverride: MutableState<Boolean>,
    private val counter: MutableIntState,
    private val gestureState: MutableState<GestureState>,
    private val episode: AnimeEpisode,
    private val boostEnabled: MutableState<Boolean>,
    private val boostActive: MutableState<Long?>,
    private val startTime: MutableLongState,
    private val sizeState: MutableIntState,
    private val playlist: MutableState<PreferredQuality?>
) : () -> Unit
{

    fun runEntitlementRefresh() {
        // Read before flagState is nulled below, so the branch depends on the value from before
        // this call.
        val enabled = isNotFalse(flagState.value)
        selectedFlag.value = false
        flagState.value = null
        if (enabled) {
            repository.markSynced()
            episodePlayer.clearAll()
            subtitleText.value = ""
            downloadState.value = null
            enabledOverride.value = false
            counter.intValue = 0
            gestureState.value = GestureState.EntitlementRefresh
            // currentProgressMs gets startTime too, so it sees the old start time before this write
            // replaces it.
            startTime.longValue = currentProgressMs(episodePlayer, episode, boostEnabled, boostActive, startTime)
            // sizeState goes up by exactly one per accepted refresh, e.g. 3 becomes 4.
            val size = sizeState.intValue
            sizeState.intValue = size + 1
        } else {
            playlist.value = null
            episodePlayer.updateVolume()
        }
    }

    override fun invoke() {
        runEntitlementRefresh()
    }
}
