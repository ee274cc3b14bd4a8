package app.ui

import android.content.SharedPreferences
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.ErrorInfo
import app.media.Show
import kotlinx.coroutines.CoroutineScope

private const val FRAME_REFERENCE_DP = 64f

/**
 * Passes every argument unchanged and in the same order to playWithRetry. Keep this parameter list
 * in step with that function.
 */
fun initPlayer(
    episodePlayer: EpisodePlayer,
    repository: AnimeRepository,
    qurulity: Boolean,
    dispatchEvent: (PlaybackMode) -> Unit,
    startLoad: () -> Unit,
    player: ExoPlayer,
    scope: CoroutineScope,
    episodeTitleState: MutableState<String>,
    sourceState: MutableState<String>,
    errorState: MutableState<Boolean>,
    cancelLooperState: MutableState<Boolean>,
    pendingSeekState: MutableState<Boolean>,
    lineMismatchState: MutableState<Boolean>,
    playbackState: MutableLongState,
    panelState: MutableState<Boolean>,
    selectedState: MutableIntState,
    episodeCount: MutableIntState,
    episode: AnimeEpisode,
    anime: AnimeClient,
    episodeId: String,
    retryState: MutableIntState,
    playerSpeedState: State<*>,
    isCasting: MutableState<Long>,
    progressState: MutableState<Long>,
    index: Int,
) {

    playWithRetry(
        episodePlayer,
        repository,
        qurulity,
        dispatchEvent,
        startLoad,
        player,
        scope,
        episodeTitleState,
        sourceState,
        errorState,
        cancelLooperState,
        pendingSeekState,
        lineMismatchState,
        playbackState,
        panelState,
        selectedState,
        episodeCount,
        episode,
        anime,
        episodeId,
        retryState,
        playerSpeedState,
        isCasting,
        progressState,
        index,
    )
}

fun readPlaybackInfo(state: MutableState<DanmakuItem>): DanmakuItem = state.value

fun applyPlayerSpeed(
    player: ExoPlayer,
    onSpeedChanged: MutableState<EpisodePlayerController>,
    onInput: MutableState<Float>,
    panelState: MutableFloatState,
    speed: Float,
) {

    applyBoostVolume(player, onSpeedChanged, onInput, panelState, speed)
}

fun updatePlayback(
    warmed: Boolean,
    originalUrl: ExoPlayer,
    cacheEpisode: (Long) -> Unit,
    hideGestureIdle: EpisodePlayer,
    delayState: MutableState<Boolean>,
    refreshEpoch: MutableFloatState,
    overrideState: MutableState<Boolean?>,
    onSeek: MutableState<Long>,
    panelState: MutableState<Boolean>,
    viewportSize: MutableState<Long>,
) {

    startCasting(warmed, originalUrl, cacheEpisode, hideGestureIdle, delayState, refreshEpoch, overrideState, onSeek, panelState, viewportSize)
}

/**
 * Pulls a frame up above its footer. The footer plus FRAME_REFERENCE_DP forms a buffer, and the
 * offset minus that buffer is floored at 48dp. For example, offset 300dp and footer 40dp give a
 * buffer of 104dp and a base of 196dp.
 */
fun computeScrollOffset(offset: Dp, frame: WatchVideoFrame): Dp {
    val footerBuffer = frame.footer + FRAME_REFERENCE_DP.dp
    val baseOffset = (offset - footerBuffer).coerceAtLeast(48.dp)
    // With fit set, the result is the lower of the base and the midpoint of offset and height plus
    // 12dp. With offset 300dp and height 200dp the midpoint is 262dp, so 196dp wins. This branch
    // can go below the 48dp floor, for example offset 60dp and height 0 give 42dp.
    return if (frame.fit) {
        val center = (offset + frame.height) / 2 + 12.dp
        center.coerceAtMost(baseOffset)
    } else {
        baseOffset
    }
}

fun persistSettings(
    preferences: SharedPreferences,
    onSpeedChanged: MutableState<EpisodePlayerController>,
    onInput: MutableState<Float>,
    pageTitle: MutableLongState,
    showSettingsDialog: MutableState<Boolean>,
    qurulity: MutableIntState,
    flag: AspectMode,
) {
    saveAspectMode(preferences, onSpeedChanged, onInput, pageTitle, showSettingsDialog, qurulity, flag)
}

fun storeCounter(
    state: MutableIntState,
    value: Int
) {
    writeCounter(state, value)
}

fun readModeValue(
    state: MutableState<Any?>
): Pair<*, *> {
    return readModeState(state)
}

fun writeModeState(
    state: MutableState<Any?>,
    mode: Pair<*, *>
) {
    writeModeValue(state, mode)
}

fun storeSnapshot(
    state: MutableState<Any?>,
    snapshot: DanmakuItem
) {
    writeSnapshot(state, snapshot)
}

fun readTransform(
    state: MutableState<Any?>
): ErrorInfo {
    return readTransformValue(state)
}

fun storeVisible(
    state: MutableState<Any?>,
    visible: Boolean
) {
    writeVisible(state, visible)
}

fun storeTransform(
    state: MutableState<Any?>,
    transform: ErrorInfo
) {
    writeTransform(state, transform)
}

fun storeCarousel(
    state: MutableState<Any?>,
    carousel: CacheEntry
) {
    writeCarousel(state, carousel)
}

fun readVisible(
    state: MutableState<Boolean>
): Boolean {
    return state.value
}

fun writeEnabled(
    state: MutableState<Boolean?>,
    enable: Boolean
) {
    writeEnabledOverrideState(state, enable)
}

fun writeSnapshot(state: MutableState<Any?>, snapshot: DanmakuItem) {
    state.value = snapshot
}

fun readCarousel(state: MutableState<Any?>): CacheEntry {
    return readCarouselValue(state)
}

fun writeCarousel(state: MutableState<Any?>, carousel: CacheEntry) {
    state.value = carousel
}

/**
 * Throws if the state holds anything other than a CacheEntry, including null.
 */
fun readCarouselValue(state: MutableState<Any?>): CacheEntry {
    return state.value as CacheEntry
}

fun writeTransform(state: MutableState<Any?>, transform: ErrorInfo) {
    state.value = transform
}

fun writeVisible(state: MutableState<Any?>, visible: Boolean) {
    state.value = visible
}

/**
 * Throws if the state holds anything other than an ErrorInfo, including null.
 */
fun readTransformValue(state: MutableState<Any?>): ErrorInfo {
    return state.value as ErrorInfo
}

fun writeCounter(state: MutableIntState, value: Int) {
    state.intValue = value
}

fun readCount(state: MutableIntState): Int {
    return state.intValue
}

/**
 * Throws if the state holds anything other than a Pair.
 */
fun readModeState(state: MutableState<Any?>): Pair<*, *> {
    return state.value as Pair<*, *>
}

fun writeModeValue(state: MutableState<Any?>, mode: Pair<*, *>) {
    state.value = mode
}

fun getSnapshot(
    state: MutableState<DanmakuItem>
): DanmakuItem {
    return readPlaybackInfo(state)
}

fun handleTouch(
    episodePlayer: EpisodePlayer,
    onReset: MutableState<Float>,
    pendingSeek: MutableFloatState,
    movementY: MutableState<Long>,
    mismatchState: MutableLongState,
    reachEndState: MutableState<Float>,
    playingState: MutableIntState,
) {

    applyBoostState(episodePlayer, onReset, pendingSeek, movementY, mismatchState, reachEndState, playingState)
}

fun dispatchGesture(
    episodePlayer: EpisodePlayer,
    fullscreenEnabled: () -> Unit,
    episodeTitleState: MutableState<String>,
    scaleState: MutableFloatState,
    panelState: MutableState<Boolean>,
    episode: AnimeEpisode,
    playPrevious: (Int, Boolean) -> Unit,
    menuState: MutableState<Boolean>,
    gestureState: MutableState<GestureState>,
    repository: AnimeRepository,
    show: Show,
    anime: AnimeTitle,
    episodeState: MutableLongState,
    onStateFlag: MutableState<Boolean>,
) {
    finishReset(episodePlayer, fullscreenEnabled, episodeTitleState, scaleState, panelState, episode, playPrevious, menuState, gestureState, repository, show, anime, episodeState, onStateFlag)
}

/**
 * True only when seeking and commit hold and allIdleFlags accepts the other seven. The arguments
 * go in declaration order, so retry fills its first slot, which must be true, and the next six
 * must be false.
 */
fun allConditionsMet(
    seeking: Boolean,
    retry: Boolean,
    switching: Boolean,
    waiting: Boolean,
    cancel: Boolean,
    loading: Boolean,
    paused: Boolean,
    deleteEntries: Boolean,
    commit: Boolean,
): Boolean {
    return seeking && commit && allIdleFlags(retry, switching, waiting, cancel, loading, paused, deleteEntries)
}

/**
 * True only when active holds and all seven other flags are false.
 */
fun allClearFlags(
    active: Boolean,
    retry: Boolean,
    switching: Boolean,
    waiting: Boolean,
    cancel: Boolean,
    loading: Boolean,
    paused: Boolean,
    hit: Boolean,
): Boolean {
    return active && !retry && !switching && !waiting && !cancel && !loading && !paused && !hit
}

/**
 * A null input counts as true.
 */
fun isNotFalse(
    state: Boolean?
): Boolean {
    return state != false
}

/**
 * Resolves the insets to fixed pixel values for the given density and layout direction. The result
 * does not follow later changes to edge.
 */
fun combineEdges(
    edge: WindowInsets,
    one: Density,
    two: LayoutDirection
): WindowInsets {
    return WindowInsets(edge.getLeft(one, two), edge.getTop(one), edge.getRight(one, two), edge.getBottom(one))
}

/**
 * Leaves the snapshot untouched while it is disabled or its mode is None. Otherwise active becomes
 * true for Lock2x on a fling at or below minus the threshold, and for Restore1x on one at or above
 * plus the threshold.
 */
fun updateFlingState(
    current: TrackSnapshot,
    velocityX: Float,
    movementThreshold: Float,
    moveTo: Float,
): TrackSnapshot {
    if (!current.enabled) return current
    if (current.mode == RestoreMode.None) return current

    val abs = coerceZoom(movementThreshold, moveTo)
    val flag = when (current.mode) {
        RestoreMode.Lock2x -> velocityX <= -abs
        RestoreMode.Restore1x -> velocityX >= abs
        RestoreMode.None -> false
    }
    // Hands back the same instance when active would not change, so no copy is made.
    return if (flag == current.active) {
        current
    } else {
        current.copy(active = flag)
    }
}

/**
 * The threshold is twice maxZoom or minZoom, whichever is larger, capped at 1.0. For example (0.3,
 * 0.5) gives 0.6, and (0.7, 0.2) gives 1.4, capped to 1.0.
 */
fun coerceZoom(maxZoom: Float, minZoom: Float): Float = maxOf(maxZoom * 2.0f, minZoom).coerceAtMost(1.0f)

/**
 * An enabled snapshot passes through unchanged along with its own value. Otherwise a fresh
 * snapshot is built from speed.
 */
fun resolveNextState(current: TrackSnapshot, speed: Float): DiskStore {
    if (current.enabled) return DiskStore(current, current.value)

    val active = current.locked && isNormalSpeed(speed)
    // Because active already requires isNormalSpeed(speed), flag is true exactly when
    // isNormalSpeed(speed) is false, and locked never changes it.
    val flag = !(active || isNormalSpeed(speed))
    val mode = if (flag) RestoreMode.Lock2x else RestoreMode.Restore1x
    // When flag holds, Lock2x stores speed raised to at least 2.0, so 1.5 becomes 2.0 and 3.0
    // stays 3.0. Otherwise speed is kept as is.
    val scaleAccum = if (!flag) speed else clampMinZoom(speed)
    val snapshot = TrackSnapshot(true, active, speed, scaleAccum, mode, false)
    return DiskStore(snapshot, scaleAccum)
}

fun scaleState(current: TrackSnapshot, speed: Float): TrackSnapshot {
    return TrackSnapshot(false, current.locked && isNormalSpeed(speed), speed, speed)
}

fun readGestureState(state: MutableState<GestureState>): GestureState {
    return state.value
}

fun getGesture(state: MutableState<GestureState>): GestureState {
    return readGestureState(state)
}

fun writeGestureValue(state: MutableState<GestureState>, gesture: GestureState) {
    state.value = gesture
}

fun storeGesture(state: MutableState<GestureState>, gesture: GestureState) {
    writeGestureValue(state, gesture)
}
