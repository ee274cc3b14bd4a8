/*
 * Builds the portrait watch-screen controls inside a RowScope. The episode button's label depends
 * on episode availability, loading and a repository feature flag. Clicking it either expands the
 * episode list or starts the next show through playNextShow. For shows with episodes, an expand
 * button cycles between resetting zoom, collapsing and expanding, and the first expansion is
 * recorded under expanded_seen.
 */
package app.ui

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.account.Strings
import app.media.ContentRepository
import app.media.Episode
import app.media.PlaybackHistory
import app.media.ShowDetail
import app.media.Show
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.RowScope

class PortraitWatchChromeContent(
    private val hasEpisodes: Boolean,
    private val repository: ContentRepository,
    private val show: Show,
    private val loadingState: State<Boolean>,
    private val detailState: MutableState<ShowDetail?>,
    private val countdownState: MutableIntState,
    private val episodesExpanded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val listState: MutableState<Boolean>,
    private val pendingFlag: MutableState<Boolean>,
    private val player: DramaPlayer,
    private val history: PlaybackHistory,
    private val loadedState: MutableState<Boolean>,
    private val hideChrome: State<Boolean>,
    private val expandState: MutableState<Boolean>,
    private val zoomFraction: MutableFloatState,
    private val prefs: SharedPreferences,
    private val zoomTarget: MutableState<Boolean>,
    private val expandedSeen: MutableState<Boolean>,
) {
    @Composable
    fun composePortraitChrome(columnScope: RowScope) {
        // The downloaded-episodes label is used only when the show has episodes, loading is false
        // and the feature is enabled. Otherwise, shows with episodes get the choose-episodes label
        // with a completed or updating status, and all others get the watch-complete label.
        val episodeAction: String = if (hasEpisodes && !isLoading(loadingState) && repository.isFeatureEnabled()) {
            val detail: ShowDetail? = getDetail(detailState)
            val available: List<Episode>? = detail?.episodes
            // Number of episodes that can be played offline
            val offlineCount: Int = if (available == null || available.isEmpty()) 0 else {
                var n: Int = 0
                for (i: Episode in available) {
                    if (i.available) {
                        n++
                    }
                }
                n
            }
            Strings.text("play_downloaded_episodes", offlineCount)
        } else if (hasEpisodes) {
            Strings.text(
                "play_choose_episodes",
                Strings.text(if (show.isFinished) "play_completed" else "play_updating"),
                show.episodeCount,
            )
        } else {
            Strings.text("play_watch_complete", show.episodeCount)
        }
        // A positive countdown such as 5 yields the countdown text with 5. Zero or below falls
        // back to the single right-pointing angle quote.
        val nextLabel: String = if (getCountdown(countdownState) > 0) Strings.text(
            "play_next_episode_countdown",
            getCountdown(countdownState),
        ) else "\u203A"
        val countdownActive: Boolean = getCountdown(countdownState) > 0
        // The button takes an equal weight share of the row. When chrome is hidden its alpha drops
        // to 0 instead of it being removed, so it keeps its space in the layout.
        val buttonModifier: Modifier = with(columnScope) { Modifier.weight(1f) }.graphicsLayer {
            alpha = if (isChromeHidden(hideChrome)) 0f else 1f
        }
        WatchEpisodeButton(
            hasEpisodes = hasEpisodes,
            episodeAction = episodeAction,
            nextLabel = nextLabel,
            countdownActive = countdownActive,
            onClick = {
                if (hasEpisodes) setEpisodesExpanded(episodesExpanded, true) else playNextShow(
                    scope,
                    listState,
                    pendingFlag,
                    player,
                    repository,
                    history,
                    loadedState,
                )
            },
            modifier = buttonModifier,
        )
        // cropVisible is true when the zoom fraction differs from 1 by more than 0.01. For
        // example, 1.2 counts, but 1.005 does not.
        if (hasEpisodes) PortraitExpandButton(
            expanded = isExpanded(expandState),
            cropVisible = Math.abs(getZoomFraction(zoomFraction) - 1f) > 0.01f,
            onClick = {
                if (isExpanded(expandState) && Math.abs(getZoomFraction(zoomFraction) - 1f) > 0.01f) {
                    resetZoom(zoomFraction, zoomTarget, expandedSeen)
                } else if (isExpanded(expandState)) {
                    collapse(expandState, zoomFraction, zoomTarget, expandedSeen)
                } else {
                    resetZoom(zoomFraction, zoomTarget, expandedSeen)
                    setExpanded(expandState, true)
                }
                if (isExpanded(expandState) && !prefs.getBoolean("expanded_seen", false)) {
                    setExpandedSeen(expandedSeen, true)
                    prefs.edit().putBoolean("expanded_seen", true).apply()
                }
            },
        )
    }
}

private fun isExpanded(state: MutableState<Boolean>): Boolean = state.value
