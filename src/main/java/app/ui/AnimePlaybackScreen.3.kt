package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.media3.common.Player
import app.media.AnimeEpisode
import app.media.AnimeEpisodeReaction
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.Show
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun launchPageLoad(
    repo: AnimeRepository,
    onDone: (() -> Unit)?,
    scope: CoroutineScope,
    toggleState: State<Boolean>,
    loadingFlag: MutableState<Boolean>,
    reactionState: MutableState<AnimeEpisodeReaction?>,
    title: AnimeTitle,
    episode: AnimeEpisode,
    errorState: MutableState<ErrorInfo?>,
    show: Show,
    attemptCounter: MutableIntState,
    force: Boolean,
) {
    // Without a session no request is made; the caller is handed control through onDone instead.
    if (repo.session == null) {
        onDone?.invoke()
        return
    }
    if (!readToggleValue(toggleState)) return
    // One request at a time; taps while one is in flight are dropped.
    if (getBooleanFlag(loadingFlag)) return
    val current = getSessionValue(reactionState)
    // Force only ever turns a like on, so an existing like is left untouched and no request is
    // made.
    if (force && current?.isLiked == true) return
    setBooleanFlag2(loadingFlag, true)
    val nextLike = if (force) {
        true
    } else {
        current?.isLiked != true
    }
    // Show the new like state right away; it is reverted if the request fails.
    val optimistic = current?.copy(
        isLiked = nextLike,
        favoriteCount = if (nextLike == current.isLiked) {
            current.favoriteCount
        } else if (nextLike) {
            current.favoriteCount + 1L
        } else {
            (current.favoriteCount - 1L).coerceAtLeast(0L)
        },
    )
    optimistic?.let { setSelectedOption(reactionState, it) }
    scope.launch {
        var result: AnimeEpisodeReaction?
        try {
            applyTransform(errorState, null)
            // With no cached reaction, the current state is fetched first so the toggle below
            // flips the server's value, not a guess.
            result = current ?: repo.fetchEpisodeReaction(
                animeId = title.card.id,
                episodeId = episode.id,
            )
            // In force mode a reaction the server already reports as liked is kept as is. Every
            // other path sends the opposite of the value just read.
            if (!(force && result!!.isLiked)) {
                result = repo.setEpisodeLike(
                    animeId = title.card.id,
                    episodeId = episode.id,
                    liked = !result!!.isLiked,
                )
            }
            updateSession(reactionState, result)
            withContext(Dispatchers.IO) {
                SendLikeEventJob(repo = repo, show = show, likeState = result!!)
            }
            // The counter only advances after the server update and the event job both succeed.
            setIntCounter(attemptCounter, getIntCounter(attemptCounter) + 1)
        } catch (e: CancellationException) {
            updateSession(reactionState, current)
            throw e
        } catch (e: Exception) {
            updateSession(reactionState, current)
            applyTransform(errorState, describeError2(e, hasPendingAction(toggleState), isLike = true))
        } finally {
            // The loading flag is always cleared, even after failure or cancellation, or line 46
            // would block every later tap.
            setPlayingFlag2(loadingFlag, false)
        }
    }
}

internal fun applyModifierChain(edges: EdgeInsets, density: Density, direction: LayoutDirection): EdgeInsets {
    return combineEdges(edges, density, direction)
}

internal fun resolvePosition(
    player: DramaPlayer,
    episode: AnimeEpisode,
    openState: MutableState<Boolean>,
    durationState: MutableState<Long?>,
    offsetState: MutableLongState,
): Long = when {
    // While open with a known duration, that duration wins over the live player position.
    readOpen(openState) && readDuration(durationState) != null -> readDuration(durationState)!!
    // An ended player reports 0 so playback restarts from the beginning. Otherwise a negative
    // position is clamped to 0.
    player.isCurrentEpisode(episode.id) ->
        if (player.player.playbackState == Player.STATE_ENDED) 0L else player.player.currentPosition.coerceAtLeast(0L)
    else -> readOffset(offsetState)
}

internal fun writeFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

internal fun getSession(state: MutableState<AnimeEpisodeReaction?>): AnimeEpisodeReaction? = getSessionValue(state)

internal fun updatePlaybackState(
    autoAdvance: Boolean,
    stopRequested: Boolean,
    onAutoNextChange: (Boolean) -> Unit,
    modeState: MutableState<PlaybackMode>,
    inputState: MutableState<(() -> Unit)?>,
    completedState: MutableState<Boolean>,
    hiddenState: MutableState<Boolean>,
    finishedState: MutableState<Boolean>,
    readyBoolState: MutableState<Boolean>,
    openBoolState: MutableState<Boolean>,
    volumeState: MutableFloatState,
    visibleState: MutableState<Boolean>,
    mutedState: MutableState<Boolean>,
    player: DramaPlayer,
    onDone: (() -> Unit)?,
    pendingState: MutableState<Boolean>,
    floatState: MutableFloatState,
    textState: MutableState<String>,
    episode: AnimeEpisode,
    callback: (Any?, Any?) -> Unit,
    itemState: MutableState<TrackSnapshot?>,
    otherState: MutableState<Boolean>,
    repo: AnimeRepository,
    show: Show,
    title: AnimeTitle,
    positionState: MutableLongState,
    stateX: MutableState<Any?>,
) {
    // Only the first matching branch runs, so each call clears a single layer in this order.
    // finishReset runs only when no mode, overlay or pending finish state is left.
    when {
        getBoostState(modeState) == PlaybackMode.Cast -> {
            readInput(inputState)?.invoke()
        }
        getBoostState(modeState) != PlaybackMode.None -> {
            writeEvent(modeState, PlaybackMode.None)
        }
        isCompletedState(completedState) -> {
            setPlayingFlag(completedState, false)
        }
        isHiddenState(hiddenState) -> {
            setReadyFlag(hiddenState, false)
        }
        isFinishedState(finishedState) && readBooleanState(readyBoolState) -> {
            setBooleanFlag(readyBoolState, false)
        }
        // Closing this state also puts the volume back to full (1f).
        isFinishedState(finishedState) && readBoolean(openBoolState) -> {
            writeBoolean(openBoolState, false)
            setFloatValue(volumeState, 1f)
        }
        // Auto-advance hides the visible state and marks finished and muted in one step, so the
        // next call lands in the finished branches.
        autoAdvance && getBooleanState(visibleState) -> {
            storeVisible(visibleState, false)
            setHasNextState(finishedState, true)
            setMutedState(mutedState, true)
        }
        stopRequested -> {
            setHasNextState(finishedState, false)
            setMutedState(mutedState, true)
            onAutoNextChange(false)
        }
        else -> {
            finishReset(
                player,
                onDone,
                pendingState,
                floatState,
                textState,
                episode,
                callback,
                itemState,
                otherState,
                repo,
                show,
                title,
                positionState,
                stateX,
            )
        }
    }
}

internal fun getVolumeHolder(state: MutableState<AspectMode>): AspectMode = getScaleState(state)

internal fun updateSession(state: MutableState<AnimeEpisodeReaction?>, value: AnimeEpisodeReaction?) {
    setSelectedOption(state, value)
}

internal fun canPlayNow(
    hasSource: Boolean,
    player: DramaPlayer,
    episode: AnimeEpisode,
    flag: Boolean,
    bufferingState: MutableState<Boolean>,
    hiddenState: MutableState<Boolean>,
    completedState: MutableState<Boolean>,
    modeState: MutableState<PlaybackMode>,
    durationState: MutableState<Long?>,
    longValueState: MutableState<Long?>,
    openState: MutableState<Boolean>,
    queueState: MutableState<Any?>,
    playingState: MutableState<Boolean>,
): Boolean {
    // The argument names differ from the states passed. The result is true only if bufferingState
    // is true, hidden and completed are false, mode is None, both nullable longs and the queue are
    // null, not open, this episode is current, playing, not ended and flag is false.
    return canResumePlayback(
        hasSource = hasSource,
        prepared = isBufferingState(bufferingState),
        buffering = isHiddenState(hiddenState),
        loading = isCompletedState(completedState),
        failed = getBoostState(modeState) != PlaybackMode.None,
        seeking = readLong(durationState) != null,
        finished = readLongValue(longValueState) != null,
        stopped = readOpen(openState),
        switching = getQueueState(queueState) != null,
        ready = player.isCurrentEpisode(episode.id),
        playing = isPlayingState(playingState),
        ended = player.player.playbackState == Player.STATE_ENDED,
        autoPlay = flag,
    )
}

internal fun getSessionValue(state: MutableState<AnimeEpisodeReaction?>): AnimeEpisodeReaction? = state.value

internal fun processTrackState(
    player: DramaPlayer,
    sourceReady: Boolean,
    episode: AnimeEpisode,
    flag: Boolean,
    bufferingState: MutableState<Boolean>,
    hiddenState: MutableState<Boolean>,
    completedState: MutableState<Boolean>,
    modeState: MutableState<PlaybackMode>,
    durationState: MutableState<Long?>,
    longValueState: MutableState<Long?>,
    openState: MutableState<Boolean>,
    queueState: MutableState<Any?>,
    playingState: MutableState<Boolean>,
    enabledState: MutableState<Boolean>,
    textState: MutableState<String>,
    itemState: MutableState<TrackSnapshot?>,
    scaleState: MutableFloatState,
) {
    if (!canPlayNow(
            sourceReady,
            player,
            episode,
            flag,
            bufferingState,
            hiddenState,
            completedState,
            modeState,
            durationState,
            longValueState,
            openState,
            queueState,
            playingState,
        )
    ) return
    // Pending text is cleared before the seek so it is not shown against the new position.
    if (isEnabledState(enabledState)) {
        setTextValueState(textState, "")
        setEnabledState(enabledState, false)
    }
    val next = resolveNextState(
        current = getItem(itemState),
        scale = readScale(scaleState),
    )
    // The item is stored before seeking, so the new snapshot is already in place when the seek
    // starts.
    setItemState(itemState, next.item)
    player.player.seekTo(next.positionMs)
}

internal fun isLoading(state: MutableState<Boolean>): Boolean = getBooleanFlag(state)
