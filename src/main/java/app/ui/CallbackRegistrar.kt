/*
 * Connects a DramaPlayer's callbacks to Compose snapshot state owned by the caller, installing
 * them when registerCallbacks runs or the instance is invoked. An error callback posts its message
 * into the shared input text, time, flag and count states. The playback-event handler either
 * schedules a retry, clearing the episode cache and resetting the download state, or records the
 * failure, consuming the pending alias and possibly consulting the rate limiter. The prepare
 * handler either auto-advances to nextEpisode or clears the session and preloads nearby episodes.
 */
package app.ui

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.account.Strings
import app.codec.PlayerPlaybackError
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.Show

class CallbackRegistrar(
    private val player: DramaPlayer,
    private val pendingAction: State<Boolean>,
    private val controlsState: MutableState<Boolean>,
    private val inputText: MutableState<String>,
    private val inputTime: MutableLongState,
    private val inputState: MutableState<Boolean>,
    private val inputCount: MutableIntState,
    private val repo: AnimeRepository,
    private val episode: AnimeEpisode,
    private val scope: SnapshotStateMap<String, String>,
    private val sourceAlias: String,
    private val limiter: RateLimiter,
    private val openRequested: MutableState<Boolean>,
    private val playbackMode: MutableState<PlaybackMode>,
    private val pendingState: State<Boolean>,
    private val retryCount: MutableIntState,
    private val enabledOverride: MutableState<Boolean>,
    private val gestureState: MutableState<GestureState>,
    private val boostState: MutableState<Long>,
    private val startTime: MutableLongState,
    private val downloadState: MutableState<DownloadState?>,
    private val sizeState: MutableIntState,
    private val itemIndex: MutableIntState,
    private val textState: MutableState<String?>,
    private val counterState: MutableIntState,
    private val mutedState: MutableState<Boolean>,
    private val settings: PlaybackSettings,
    private val nextEpisode: AnimeEpisode?,
    private val sourceState: MutableState<String>,
    private val volumeState: FloatState,
    private val alternateState: MutableState<Boolean>,
    private val resolveCallback: (AnimeEpisode) -> Unit,
    private val progressState: MutableState<Float>,
    private val onResolve: (String, Long) -> Unit,
    private val showInfo: Show,
    private val titleInfo: AnimeTitle,
    private val errorState: MutableState<PlayerPlaybackError?>
) : () -> Unit {

    fun registerCallbacks() {
        // The lambda reads controlsState on each request, so the player sees the current value,
        // not the one at registration.
        player.setAutoPlayProvider { controlsState.value }
        // Incrementing inputCount changes state even when the same message repeats, so observers
        // still react.
        player.setOnErrorCallback { msg ->
            inputText.value = msg
            inputTime.value = System.currentTimeMillis()
            inputState.value = true
            inputCount.value++
        }
        // Ignored events return before any state is touched.
        player.setOnPlaybackEvent { error ->
            if (shouldIgnorePlaybackError(openRequested.value, playbackMode.value == PlaybackMode.Cast)) return@setOnPlaybackEvent
            val canRetry = isRetryable(
                pendingState.value,
                player.isOffline(),
                error,
                retryCount.value
            )
            // Each retry adds one to retryCount, which isRetryable receives on the next event, so
            // it can bound the retries.
            if (canRetry) {
                retryCount.value += 1
                enabledOverride.value = true
                gestureState.value = GestureState.AutoRecover
                // scope.get yields null when the map has no entry for this episode id.
                repo.clearEpisodeCache(episode.id, scope.get(episode.id))
                startTime.longValue = getBoostDelay(
                    player, episode, openRequested, boostState, startTime
                )
                downloadState.value = null
                // sizeState rises by one per retry.
                sizeState.intValue += 1
            } else {
                enabledOverride.value = false
                itemIndex.intValue = -1
                // The alias is read and then cleared, so it is consumed once; a later failure sees
                // null and skips the limiter.
                val alias = textState.value
                textState.value = null
                if (alias == sourceAlias) {
                    val decision = limiter.acquire(sourceAlias, null)
                    // counterState counts each acquisition, whether or not it is limited.
                    counterState.intValue += 1
                    if (decision.isLimited()) {
                        showPlayerMessage(
                            inputText, inputTime, inputState, inputCount,
                            Strings.text("player_err_retry_cooldown_hint", decision.waitSeconds())
                        )
                    }
                }
                // The last argument is true only when the episode has more than one quality, for
                // example two qualities give true.
                downloadState.value = mapPlayerError(
                    error,
                    pendingState.value,
                    episode.qualities.size > 1
                )
                mutedState.value = true
            }
        }
        player.setOnPrepareCallback { endedEpisode ->
            prepareSourceAlias(player, sourceState, volumeState, alternateState)
            // Events for another episode, or when this episode is no longer current, stop here.
            if (endedEpisode != episode.id || !player.isCurrentEpisode(episode.id)) return@setOnPrepareCallback
            val alias = settings.selectedOption()
            if (canAutoAdvance(
                    settings.sourceList(),
                    alias,
                    settings.isAutoAdvance(nextEpisode == null),
                    nextEpisode != null
                )
            ) {
                nextEpisode?.let { next ->
                    startResolve(
                        episode, scope, resolveCallback,
                        player, sourceState, volumeState, alternateState, playbackMode,
                        progressState, onResolve, openRequested,
                        boostState, repo, showInfo, titleInfo, startTime, next, autoAdvance = true
                    )
                    // Returning skips the session clearing and preloading below.
                    return@setOnPrepareCallback
                }
            }
            // Reached when auto-advance is not allowed or there is no next episode.
            clearPlaybackSession(player, sourceState, volumeState, alternateState, errorState, mutedState)
            preloadNearbyEpisodes(player, episode, onResolve, openRequested, boostState, repo, showInfo, titleInfo, startTime)
        }
    }

    // Lets the registrar be passed wherever a () -> Unit is expected.
    override fun invoke() {
        registerCallbacks()
    }
}
