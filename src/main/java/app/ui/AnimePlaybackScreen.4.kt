package app.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.account.Strings
import app.codec.PreferredQuality
import app.media.AnimeEpisode
import app.media.AnimeEpisodeReaction
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.Show
import app.media.toRetryInfo
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun playWithRetry(
    dramaPlayer: DramaPlayer,
    repository: AnimeRepository,
    notifyLoading: Boolean,
    onLoadingChanged: (Boolean) -> Unit,
    onLoginRequired: (() -> Unit)?,
    player: ExoPlayer,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    playbackMode: MutableState<PlaybackMode>,
    preferredQuality: MutableState<PreferredQuality?>,
    pendingPlayWhenReady: MutableState<Boolean?>,
    mediaReady: MutableState<Boolean>,
    hintText: MutableState<String?>,
    hintShownAt: MutableLongState,
    hintPinned: MutableState<Boolean>,
    hintVersion: MutableIntState,
    queueLoadToken: MutableIntState,
    episode: AnimeEpisode,
    client: AnimeClient,
    sourceKey: String,
    consecutiveErrorCount: MutableIntState,
    pendingLoad: State<Boolean>,
    error: MutableState<TrackInfo?>,
    freeze: MutableState<Boolean>,
    index: Int,
) {
    // A VIP-gated index never reaches the preload below. Without a session only the login callback
    // runs; with one, the index's quality is selected and the media is marked ready.
    if (dramaPlayer.isVipRequired(index)) {
        loading.value = false
        playbackMode.value = PlaybackMode.None
        if (repository.session == null) {
            if (notifyLoading) onLoadingChanged(false)
            onLoginRequired?.invoke()
        } else {
            preferredQuality.value = dramaPlayer.qualityForIndex(index)
            // A null here clears any play-when-ready request queued by an earlier load, so it
            // can't fire on this one.
            pendingPlayWhenReady.value = null
            if (notifyLoading) onLoadingChanged(false)
            player.pause()
            mediaReady.value = true
        }
        return
    }
    // A non-null reason means this index can't be preloaded. The reason is shown as a hint and
    // nothing is launched.
    dramaPlayer.describeQuality(index)?.let { reason ->
        showHint(hintText, hintShownAt, hintPinned, hintVersion, reason)
        return
    }
    // The token is captured before launching. A load started later changes it, which marks this
    // coroutine's failure as stale.
    val previousVersion = queueLoadToken.intValue
    scope.launch {
        try {
            dramaPlayer.preloadQuality(index)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            // Failures of an episode or load that is no longer current are ignored.
            if (!dramaPlayer.isCurrentEpisode(episode.id) || previousVersion != queueLoadToken.intValue) return@launch

            // Only failures that convert to retry info are recorded against sourceKey and counted.
            // Every other failure goes straight to the error mapping.
            cause.toRetryInfo()?.let { retryInfo ->
                val outcome = client.recordFailure(sourceKey, retryInfo)
                consecutiveErrorCount.intValue = consecutiveErrorCount.intValue + 1
                // The cooldown hint is extra. The error below is still set and playback still
                // frozen.
                if (outcome.cooldownActive) {
                    showHint(
                        hintText,
                        hintShownAt,
                        hintPinned,
                        hintVersion,
                        Strings.text("player_err_retry_cooldown_hint", outcome.cooldownRemaining),
                    )
                }
            }

            // The mapper is told whether the episode has more than one line, e.g. 2 lines gives
            // true and 1 line gives false.
            error.value = ErrorHandler2.mapThrowable(
                cause = cause,
                wasLoggedInWithVip = pendingLoad.value,
                hasMultipleQualities = episode.lines.size > 1,
            )
            freeze.value = true
        }
    }
}


fun getScaleState(aspectMode: MutableState<AspectMode>): AspectMode = aspectMode.value

fun setSelectedOption(selectedOption: MutableState<AnimeEpisodeReaction>, reaction: AnimeEpisodeReaction) {
    selectedOption.value = reaction
}


fun applyPendingSeek(dramaPlayer:DramaPlayer, mediaReady:Boolean, episode:AnimeEpisode, progressAttached:Boolean, progress1:MutableState<Boolean>, progress2:MutableState<Boolean>, progress3:MutableState<Boolean>, progress4:MutableState<Boolean>, progress5:MutableState<Boolean>, progress6:MutableState<Boolean>, progress7:MutableState<Boolean>, progress8:MutableState<Boolean>, progress9:MutableState<Boolean>, pendingLoad:MutableState<Boolean>, pendingSeek:MutableFloatState) {
    if (!canPlayNow(mediaReady, dramaPlayer, episode, progressAttached, progress1, progress2, progress3, progress4, progress5, progress6, progress7, progress8, progress9)) return
    setBoolState(pendingLoad, true)
    dramaPlayer.player.setPlaybackSpeed(pendingSeek.readScale().clampMinZoom())
}
fun setScaleState(state: MutableState<AspectMode>, value: AspectMode) { setScaleState2(state, value) }

/**
 * Initial: 35% of the speed, e.g. 400 gives 140. Otherwise 55%, raised to at least 112 and then
 * capped at the speed itself. For example, 400 gives 220 and 150 gives 112. Because the cap is
 * applied last, any speed below 112 returns that speed, e.g. 100 gives 100.
 */
fun computeBoostScale(currentSpeed: Float, isInitial: Boolean): Float =
    if (isInitial) {
        (currentSpeed * 0.35f).dp.value
    } else {
        (currentSpeed * 0.55f).dp.coerceAtLeast(112.dp).coerceAtMost(currentSpeed.dp).value
    }

/**
 * Boost is turned off and the snapshot and original speed are updated before the player gets the
 * new speed.
 */
fun applyBoostVolume(player: ExoPlayer, boostMode: MutableState<Boolean>, playbackSnapshot: MutableState<TrackSnapshot>, originalSpeed: MutableFloatState, currentSpeed: Float) {
    setBoolState(boostMode, false)
    setItemState(playbackSnapshot, getItem(playbackSnapshot).scaleState(currentSpeed))
    originalSpeed.writeScale(currentSpeed)
    player.setPlaybackSpeed(currentSpeed)
}

fun switchToLine(scope: PlaybackScope, episode: AnimeEpisode, dramaPlayer: DramaPlayer, hintText: MutableState<String?>, hintShownAt: MutableLongState, hintPinned: MutableState<Boolean>, hintVersion: MutableIntState) {
    // The current line comes from the scope's override first, then the player's line, then the
    // episode's first line. An episode with no lines yields null.
    val currentLineId = scope[episode.id] ?: dramaPlayer.getLineId(episode.id) ?: episode.lines.firstOrNull()?.id
    // When nextLine finds no next line, nothing changes and no hint is shown.
    val nextLineInfo = nextLine(episode.lines, currentLineId) ?: return
    scope[episode.id] = nextLineInfo.id
    showHint(hintText, hintShownAt, hintPinned, hintVersion, Strings.text("player_err_switched_line", lineDisplayName(nextLineInfo.name)))
}
fun getPlaybackState(state: MutableState<DanmakuSettingsState>): DanmakuSettingsState = getPlaybackStateValue(state)

/**
 * A disabled snapshot is returned unchanged. The two locked branches force exactly 2.0 or 1.0 and
 * are the only ones that set scale and a mode. Any other enabled case disables the snapshot at its
 * current speed. The second flag stays set only for auto boost at a speed within 0.01 of 2.0.
 */
fun toggleBoostMode(playbackSnapshot: TrackSnapshot, isLongPressOrFling: Boolean): DiskStore {
    return if (!playbackSnapshot.isEnabled) {
        DiskStore(playbackSnapshot, playbackSnapshot.speed)
    } else if (isLongPressOrFling && playbackSnapshot.isLocked && playbackSnapshot.restoreMode == RestoreMode.Lock2x) {
        DiskStore(
            track = TrackSnapshot(false, true, 2.0f, 2.0f),
            speed = 2.0f, scale = 2.0f, mode = BoostMode.Locked2x
        )
    } else if (isLongPressOrFling && playbackSnapshot.isLocked && playbackSnapshot.restoreMode == RestoreMode.Restore1x) {
        DiskStore(
            track = TrackSnapshot(false, false, 1.0f, 1.0f),
            speed = 1.0f, scale = 1.0f, mode = BoostMode.Restored1x
        )
    } else {
        DiskStore(
            track = TrackSnapshot(
                false,
                playbackSnapshot.isAutoBoost && playbackSnapshot.speed.isNormalSpeed(),
                playbackSnapshot.speed,
                playbackSnapshot.speed
            ),
            speed = playbackSnapshot.speed
        )
    }
}
/**
 * The mode is stored by its storageValue under "anime_video_aspect_mode".
 * SharedPreferences.apply() writes asynchronously. The hint lasts 2000 ms.
 */
fun saveAspectMode(sharedPreferences:SharedPreferences, aspectMode:MutableState<AspectMode>, hintText:MutableState<String?>, hintShownAt:MutableLongState, hintPinned:MutableState<Boolean>, hintVersion:MutableIntState, mode:AspectMode) {
    setScaleState2(aspectMode, mode)
    sharedPreferences.edit().putString("anime_video_aspect_mode", mode.storageValue).apply()
    showHint(hintText, hintShownAt, hintPinned, hintVersion, Strings.text("anime_aspect_hint", Strings.text(mode.labelKey)), 2000L)
}

fun setScaleState2(state: MutableState<AspectMode>, value: AspectMode) { state.value = value }

fun handleMenuAction(onLoginRequired: (() -> Unit)?, dramaPlayer: DramaPlayer, error: MutableState<TrackInfo?>, client: AnimeClient, sourceKey: String, repository: AnimeRepository, episode: AnimeEpisode, scope: PlaybackScope, queueLoadToken: MutableIntState, consecutiveErrorCount: MutableIntState, retryInFlight: MutableIntState, loading: MutableState<Boolean>, started: MutableLongState, hideLoading: MutableState<Boolean>, queueInitialLoad: MutableIntState, mediaReady: MutableState<Boolean>, playbackReady: MutableState<Boolean>, loadingVersion: MutableState<Boolean>, pendingHint: MutableState<String?>, preparedEpisodeId: MutableLongState, freeze: MutableState<Boolean>, retrying: MutableIntState, playing: MutableState<Boolean>) {
    // While an error is present the action never toggles playback. A restricted error does
    // nothing, a login error asks for login, and anything else retries.
    error.getQueueState()?.let { state ->
        when (state.status) {
            TrackStatus.RESTRICTED -> return
            TrackStatus.LOGIN -> onLoginRequired?.invoke()
            else -> attemptRetry(client, sourceKey, repository, episode, scope, error, queueLoadToken, consecutiveErrorCount, retryInFlight, loading, started, hideLoading, queueInitialLoad, mediaReady, playbackReady, dramaPlayer, loadingVersion, pendingHint, preparedEpisodeId, freeze, retrying)
        }
        return
    }
    setRetryState(playing, !isPlayingState(playing))
    // This runs only when the toggle just turned playing on and the player reports STATE_ENDED.
    if (isPlayingState(playing) && dramaPlayer.player.playbackState == Player.STATE_ENDED) {
        dramaPlayer.player.seekTo(0L)
    }
    dramaPlayer.updateVolume()
}

fun setPlaybackState(state: MutableState<DanmakuSettingsState>, value: DanmakuSettingsState) { setPlaybackValue(state, value) }

/**
 * Boost is allowed when the width exceeds the speed. On the initial pass in landscape, a width of
 * at least 600 is also enough, e.g. width 700 with speed 800 passes.
 */
fun shouldAutoBoost(isBoostMode: Boolean, isVertical: Boolean, availableWidth: Float, currentSpeedFloat: Float, isInitial: Boolean): Boolean {
    if (isBoostMode.not()) return false
    if (availableWidth > currentSpeedFloat) return true
    return isInitial && isVertical.not() && availableWidth >= 600f
}

/**
 * Pending state is applied and the load attempted before the freeze is lifted. The player is
 * stopped before the dismiss callback runs last.
 */
fun finishReset(dramaPlayer: DramaPlayer, onDialogDismiss: () -> Unit, pendingLoad: MutableState<Boolean>, pendingSeek: MutableFloatState, pendingSpeed: MutableState<Boolean>, episode: AnimeEpisode, onProgress: (Long, Long) -> Unit, retryInFlight: MutableState<Boolean>, queueInitialLoad: MutableState<Boolean>, repository: AnimeRepository, title: AnimeTitle, entity: Show, dismissed: MutableLongState, freeze: MutableState<Boolean>) {
    applyPendingState(dramaPlayer, pendingLoad, pendingSeek, pendingSpeed)
    loadIfReady(dramaPlayer, episode, onProgress, retryInFlight, queueInitialLoad, repository, title, entity, dismissed)
    setRetryState(freeze, false)
    dramaPlayer.pauseAndStop()
    onDialogDismiss()
}

fun getPlaybackStateValue(state: MutableState<DanmakuSettingsState>): DanmakuSettingsState = state.value

/**
 * Fling updates are ignored while the snapshot is disabled.
 */
fun updateBoost(deltaY: Float, track: MutableState<TrackSnapshot>, flingThreshold: Float, flingVelocityThreshold: Float) {
    if (!getItem(track).isEnabled) return
    setItemState(track, getItem(track).updateFlingState(flingThreshold, flingVelocityThreshold, deltaY))
}

fun setLoadingFlag2(state: MutableState<Boolean>, value: Boolean) { state.storeVisible(value) }

fun startCasting(casting:Boolean, player:ExoPlayer, onCastingChanged:(Boolean)->Unit, dramaPlayer:DramaPlayer, pendingLoad:MutableState<Boolean>, pendingSeek:MutableFloatState, pendingSpeed:MutableState<Boolean>, playerError:MutableState<Boolean>, mediaReady:MutableState<Boolean>, error:MutableState<PlaybackMode>) {
    applyPendingState(dramaPlayer, pendingLoad, pendingSeek, pendingSpeed)
    playerError.writeDismissed(false)
    mediaReady.storeActive(casting.not())
    error.writeEvent(PlaybackMode.Cast)
    player.pause()
    if (mediaReady.readPaused()) onCastingChanged(true)
}
fun setPlaybackValue(state: MutableState<DanmakuSettingsState>, value: DanmakuSettingsState) { state.value = value }

fun getBoostDelay(dramaPlayer:DramaPlayer, episode:AnimeEpisode, favorite:MutableState<Boolean>, preparedEpisodeId:MutableState<Long?>, startedEpisodeId:MutableLongState):Long = resolvePosition(dramaPlayer, episode, favorite, preparedEpisodeId, startedEpisodeId)

/**
 * True only within 0.01 of 2.0, e.g. 2.005 passes and 2.02 fails. NaN and infinities are rejected
 * first.
 */
fun Float.isNormalSpeed(): Boolean = !isInfinite() && !isNaN() && abs(this - 2.0f) < 0.01f

/**
 * Only the two locked outcomes carry a scale, so originalSpeed is left alone otherwise. They are
 * also the only outcomes that show a hint (1500 ms).
 */
fun applyBoostState(dramaPlayer:DramaPlayer, playbackSnapshot:MutableState<TrackSnapshot>, originalSpeed:MutableFloatState, hintText:MutableState<String?>, hintShownAt:MutableLongState, hintPinned:MutableState<Boolean>, hintVersion:MutableIntState) {
    if (!getItem(playbackSnapshot).isEnabled) return
    val new = toggleBoostMode(getItem(playbackSnapshot), isLongPressOrFling = true)
    setItemState(playbackSnapshot, new.track)
    new.scale?.let { originalSpeed.writeScale(it) }
    dramaPlayer.player.setPlaybackSpeed(new.speed)
    val hint = when (new.mode) {
        BoostMode.Locked2x -> Strings.text("play_boost_locked_2x")
        BoostMode.Restored1x -> Strings.text("play_boost_restored_1x")
        else -> null
    }
    if (hint != null) {
        showHint(hintText, hintShownAt, hintPinned, hintVersion, hint, 1500L, true)
    }
}

fun resetPlayerState(isPlaying: Boolean, playWhenReady: Boolean, onPlayingEnded: (Boolean) -> Unit, track: MutableState<Boolean>, retrying: MutableState<Boolean>, remaining: MutableState<Boolean>, playbackSnapshot: MutableState<Boolean>, playing: MutableState<Boolean>, showError: MutableState<Boolean>, showControls: MutableState<Boolean>, originalSpeed: MutableFloatState, showDialog: MutableState<Boolean>, showCastDeviceDialog: MutableState<Boolean>, dramaPlayer: DramaPlayer, onDialogDismiss: () -> Unit, pendingSpeed: MutableState<Boolean>, speedEventVersion: MutableFloatState, lastProgressValue: MutableState<Boolean>, episode: AnimeEpisode, onProgress: (Long, Long) -> Unit, initialProgressApplied: MutableState<Boolean>, initialInfo: MutableState<Boolean>, repository: AnimeRepository, title: AnimeTitle, entity: Show, dismissed: MutableLongState, showTransition: MutableState<Boolean>) { updatePlaybackState(isPlaying, playWhenReady, onPlayingEnded, track, retrying, remaining, playbackSnapshot, playing, showError, showControls, originalSpeed, showDialog, showCastDeviceDialog, dramaPlayer, onDialogDismiss, pendingSpeed, speedEventVersion, lastProgressValue, episode, onProgress, initialProgressApplied, initialInfo, repository, title, entity, dismissed, showTransition) }
