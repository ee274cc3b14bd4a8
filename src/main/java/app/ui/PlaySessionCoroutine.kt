/*
 * Runs one attempt to prepare an episode in DramaPlayer and writes the outcome into many Compose
 * states. It picks source options from the gesture state and resets per-title state when the
 * stored title differs. It then prepares the episode, with one optional retry. On success it may
 * apply a quality chosen during an entitlement refresh. On failure it rates the source through
 * AnimeClient, may show a cooldown hint, and stores a mapped error.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.Strings
import app.codec.PreferredQuality
import app.media.AnimeClient
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.PlaybackRetryServerFeedback
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

private suspend fun playSessionCoroutine(
    expectedTitle: String,
    useAlt: Boolean,
    repository: AnimeRepository,
    episode: AnimeEpisode,
    player: DramaPlayer,
    nextEpisode: AnimeEpisode?,
    cursorKey: String,
    sourceLabel: String,
    client: AnimeClient,
    sizeState: MutableIntState,
    titleState: MutableState<String?>,
    gestureState: MutableState<GestureState>,
    boostDelayState: MutableState<Long?>,
    boostDelayState2: MutableState<Long?>,
    positionState: MutableLongState,
    downloadState: MutableState<app.media.AnimeDownloadSeriesResult?>,
    enabledState: MutableState<Boolean>,
    counterState: MutableIntState,
    itemIndexState: MutableIntState,
    textState: MutableState<String?>,
    pendingState: State<Boolean>,
    playlistState: MutableState<PreferredQuality?>,
    eventState: MutableState<String?>,
    eventTimeState: MutableLongState,
    eventFlagState: MutableState<Boolean>,
    eventCounterState: MutableIntState,
    counter2State: MutableIntState,
    muteState: MutableState<Boolean>,
) {
    // This is a snapshot of sizeState taken at entry. The guarded writes below happen only while
    // sizeState still holds this value, so a change made while this function is suspended skips
    // them.
    val expectedSize = sizeState.intValue
    try {
        // This is true when the stored title already equals expectedTitle. For example, stored "A"
        // and expected "B" gives false, so the gesture becomes LineSwitch and the per-title reset
        // below runs.
        val isNewTitle = titleState.value == expectedTitle
        val effectiveGesture = if (isNewTitle) gestureState.value else GestureState.LineSwitch
        val sourceOptions = SourceResolver.resolve(effectiveGesture, useAlt)
        if (sizeState.intValue == expectedSize) {
            // The gesture is consumed here, so a later run starts from Initial.
            gestureState.value = GestureState.Initial
        }
        if (!isNewTitle) {
            // On a title change, the start position is recomputed and the per-title states below
            // are cleared before preparing.
            positionState.longValue = getBoostDelay(
                player = player,
                episode = episode,
                titleBoost = boostDelayState,
                episodeBoost = boostDelayState2,
                startPos = positionState,
            )
            titleState.value = expectedTitle
            downloadState.value = null
            enabledState.value = false
            counterState.intValue = 0
            itemIndexState.intValue = -1
            textState.value = null
            repository.clearEpisodeCache(episode.id, expectedTitle)
        }
        // Passes the current and next episode ids, with releaseUnused set. The next id may be
        // null.
        player.updateEpisodeIds(listOf(episode.id, nextEpisode?.id), releaseUnused = true)
        player.selectEpisode(episode.id)
        // The cursor is built after the position update, so a title change starts from the
        // recomputed position.
        val cursor = PlaybackCursor(cursorKey, episode.id, positionState.longValue)

        try {
            player.prepareEpisode(
                cursor = cursor,
                preferCache = sourceOptions.preferCache(),
                allowFallback = sourceOptions.allowFallback(),
                forceRefresh = sourceOptions.forceRefresh(),
            )
        } catch (cause: CancellationException) {
            // Cancellation is rethrown at both levels, so it is never rated, retried or mapped as
            // a playback failure.
            throw cause
        } catch (error: Exception) {
            // pendingState is read at the moment of failure. A non-recoverable error skips the
            // retry and goes to the outer handler.
            val shouldRetry = isRecoverable(
                error = error,
                isForceRefresh = sourceOptions.forceRefresh(),
                hasPlan = pendingState.value,
            )
            if (!shouldRetry) throw error
            // The single retry clears the cache, waits 500 ms, then prepares again with cache
            // preferred and a forced refresh. If that also fails, its error goes to the outer
            // handler.
            repository.clearEpisodeCache(episode.id, expectedTitle)
            delay(500)
            player.prepareEpisode(
                cursor = cursor,
                preferCache = true,
                allowFallback = sourceOptions.allowFallback(),
                forceRefresh = true,
            )
        }

        // A quality is taken only after an entitlement refresh. playlistState is cleared at once,
        // so the quality applies at most once, even if the checks below skip it.
        val desiredQuality = run {
            if (effectiveGesture == GestureState.EntitlementRefresh) {
                val q = playlistState.value
                playlistState.value = null
                q
            } else null
        }
        // This is skipped when sizeState changed during preparation or the player no longer has
        // this episode current.
        if (desiredQuality != null && sizeState.intValue == expectedSize) {
            if (player.isCurrentEpisode(episode.id)) {
                val idx = player.findQualityIndex(desiredQuality)
                if (idx != null) {
                    // A quality with a description is announced as an event, and one without a
                    // description is preloaded instead.
                    val name = player.describeQuality(idx)
                    if (name != null) {
                        recordEventWithDefaults(
                            currentLabel = eventState,
                            stateHolder = eventTimeState,
                            counterHolder = eventFlagState,
                            previousLabel = eventCounterState,
                            label = name,
                        )
                    } else {
                        player.preloadQuality(idx)
                    }
                }
            }
        }
        enabledState.value = false
    } catch (cause: CancellationException) {
        throw cause
    } catch (error: Exception) {
        enabledState.value = false
        // This is read before textState is cleared. It decides whether the failure is rated
        // against the source or the fallback.
        val isOriginalSource = textState.value == sourceLabel
        textState.value = null
        val feedback = PlaybackRetryServerFeedback.failureReported(
            cause = error,
        )
        val nextFeedback = if (isOriginalSource) {
            client.rateForSource(sourceLabel, feedback)
        } else {
            client.rateForFallback(sourceLabel, feedback)
        }
        // Counts every failure, for example 3 becomes 4, whether or not a cooldown applies.
        counter2State.intValue = counter2State.intValue + 1
        // Only when the rating asks to wait does the user see a hint carrying the wait in
        // milliseconds.
        if (nextFeedback.shouldWait()) {
            recordEventWithDefaults(
                currentLabel = eventState,
                stateHolder = eventTimeState,
                counterHolder = eventFlagState,
                previousLabel = eventCounterState,
                label = Strings.text(
                    "player_err_retry_cooldown_hint",
                    nextFeedback.delayMillis(),
                ),
            )
        }
        // Fallback is allowed only when the episode has more than one line: two lines gives true,
        // and one gives false.
        downloadState.value = ErrorHandler2.mapError(
            cause = error,
            hasPlan = pendingState.value,
            allowFallback = episode.lines.size > 1,
        )
        muteState.value = true
    } finally {
        // This runs on success, failure and cancellation, but resets itemIndexState only while
        // sizeState still matches the entry value.
        if (sizeState.intValue == expectedSize) {
            itemIndexState.intValue = -1
        }
    }
}
