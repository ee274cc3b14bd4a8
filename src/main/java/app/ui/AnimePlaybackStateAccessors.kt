/*
 * Reads and writes Compose snapshot state holders for a playback screen, and folds playback flags
 * into single Boolean decisions. None of the functions keep state of their own. The caller owns
 * each MutableState, MutableIntState, MutableLongState or MutableFloatState and passes it in, and
 * any composition that read that holder sees the write. Many accessors only forward to another
 * accessor, so a chain such as setLoadingFlag to setReadyFlag ends in one plain assignment, and
 * both names act on the same holder. The predicates take plain Booleans, combine them with
 * short-circuit && and ||, and read no state themselves. The file-wide suppression covers the
 * unchecked generic cast in readTextValue.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui

// State accessors of the anime player screen, moved here from AnimePlaybackScreen(.3/.4/.5).kt and
// AnimePlaybackScreenKt.kt (one source file split apart) so that the screen's extracted actions
// can use them while the screen itself waits for its player.

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.codec.PreferredQuality

// ---- from AnimePlaybackScreen.kt

fun setBoolState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Reading value inside a composable subscribes that composable, so a later write to the same
 * holder makes it recompose.
 */
fun getStringState(state: MutableState<String>): String = state.value

fun setPanelState(state: MutableState<() -> Unit>, value: () -> Unit) { state.value = value }

/**
 * Forwards to updatePlaybackPosition, which assigns longValue as given. There is no bound, so
 * negative or past-the-end positions are stored unchanged.
 */
fun setPlaybackPosition(position: MutableLongState, value: Long) { updatePlaybackPosition(position, value) }

/**
 * Ends in setStringState's assignment. An empty or blank string is stored as is, unlike
 * recordEvent, which drops blank text.
 */
fun setTextState(state: MutableState<String>, text: String) { setStringState(state, text) }

/**
 * Returns the stored Boolean through isHiddenState and adds no logic of its own.
 */
fun isFlagEnabled(state: MutableState<Boolean>): Boolean = isHiddenState(state)

fun isPausedState(state: MutableState<Boolean>): Boolean = state.value

fun isVisibleState(state: MutableState<Boolean>): Boolean = state.value

fun isActiveFlag(state: MutableState<Boolean>): Boolean = isActiveState(state)

/**
 * Forwards to setReadyFlag. The value lands in whichever holder the caller passes, whatever its
 * name.
 */
fun setLoadingFlag(state: MutableState<Boolean>, value: Boolean) { setReadyFlag(state, value) }

fun setStringState(state: MutableState<String>, value: String) { state.value = value }

fun setVisibleFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setActiveFlag(state: MutableState<Boolean>, value: Boolean) { setActiveState(state, value) }

/**
 * Forwards to setEnabledFlag, a direct assignment.
 */
fun setSelectedFlag(state: MutableState<Boolean>, value: Boolean) { setEnabledFlag(state, value) }

fun isSkipping(state: MutableState<Boolean>): Boolean = isSkippingState(state)

/**
 * Returns intValue, the unboxed read of a MutableIntState.
 */
fun getCounter(state: MutableIntState): Int = state.intValue

fun isCompletedState(state: MutableState<Boolean>): Boolean = state.value

/**
 * Reads floatValue through getVolumeState. No range is applied on read or on write.
 */
fun getVolume(state: MutableFloatState): Float = getVolumeState(state)

/**
 * Returns the stored lambda without calling it, so the caller decides when to run it.
 */
fun getPanel(state: State<() -> Unit>): () -> Unit = getPanelState(state)

fun getTitleText(state: MutableState<String>): String = getTitleState(state)

/**
 * Stores any Int, including zero and negative values. setCounterValue forwards here.
 */
fun setCount(state: MutableIntState, count: Int) { state.intValue = count }

fun setEnabledFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setPlayingFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * This one-argument overload resolves by parameter type. It is separate from the five-Boolean
 * isReadyState predicate further down.
 */
fun isReadyState(state: MutableState<Boolean>): Boolean = isReadyValue(state)

fun getOverlay(state: State<() -> Unit>): () -> Unit = getOverlayState(state)

/**
 * Goes through setMutedState. updateMuted also forwards here, giving a three-step chain that ends
 * in one assignment.
 */
fun setMuted(state: MutableState<Boolean>, value: Boolean) { setMutedState(state, value) }

fun getPanelState(state: State<() -> Unit>): () -> Unit = state.value

fun isHiddenState(state: MutableState<Boolean>): Boolean = state.value

/**
 * Returns the lambda from the holder through getSecondaryPanelState, uncalled.
 */
fun getSecondaryPanel(state: State<() -> Unit>): () -> Unit = getSecondaryPanelState(state)

fun isPlayingCheck(state: MutableState<Boolean>): Boolean = isPlayingState(state)

fun getOverlayState(state: State<() -> Unit>): () -> Unit = state.value

fun setReadyFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Same read as getCounter, one call further removed.
 */
fun getCountValue(state: MutableIntState): Int = getCounter(state)

fun getTertiaryPanel(state: State<() -> Unit>): () -> Unit = getTertiaryPanelState(state)

/**
 * Forwards to setRetryState, which assigns value directly.
 */
fun setRetryFlag(state: MutableState<Boolean>, value: Boolean) { setRetryState(state, value) }

fun getTextState(state: MutableState<String>): String = state.value

fun getSecondaryPanelState(state: State<() -> Unit>): () -> Unit = state.value

fun isSkippingState(state: MutableState<Boolean>): Boolean = state.value

fun setCounterValue(state: MutableIntState, value: Int) { setCount(state, value) }

/**
 * Returns the stored lambda through getQuaternaryPanelState, uncalled.
 */
fun getQuaternaryPanel(state: State<() -> Unit>): () -> Unit = getQuaternaryPanelState(state)

fun isBufferingValue(state: MutableState<Boolean>): Boolean = isBufferingState(state)

/**
 * recordEvent uses this as its innermost text write. It stores the text without the blank check
 * that recordEvent applies.
 */
fun setTextValueState(state: MutableState<String>, text: String) { state.value = text }

fun getTertiaryPanelState(state: State<() -> Unit>): () -> Unit = state.value

fun getTitleState(state: MutableState<String>): String = state.value

/**
 * Reads through getSubtitleState. setSubtitleText writes the same kind of holder through
 * setSubtitleState.
 */
fun getSubtitle(state: MutableState<String>): String = getSubtitleState(state)

fun setSeekingValue(state: MutableState<Boolean>, value: Boolean) { setSeekingFlag(state, value) }

/**
 * recordEvent reads this before writing the index plus one.
 */
fun getIndex(state: MutableIntState): Int = state.intValue

fun getQuaternaryPanelState(state: State<() -> Unit>): () -> Unit = state.value

fun setMutedState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setSubtitleText(state: MutableState<String>, text: String) { setSubtitleState(state, text) }

fun setIndex(state: MutableIntState, value: Int) { state.intValue = value }

fun getSubtitleState(state: MutableState<String>): String = state.value

fun isPlayingState(state: MutableState<Boolean>): Boolean = state.value

fun getTextValue(state: MutableState<String>): String = getTextState(state)

fun isLoopingValue(state: MutableState<Boolean>): Boolean = isLoopingState(state)

fun getSize(state: MutableIntState): Int = state.intValue

fun setSubtitleState(state: MutableState<String>, value: String) { state.value = value }

fun setRetryState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setTextValue(state: MutableState<String>, text: String) { setTextValueState(state, text) }

fun setLoopingFlag(state: MutableState<Boolean>, value: Boolean) { setLoopingState(state, value) }

/**
 * Read back by getBufferedValue. recordEvent writes this holder with its position argument.
 */
fun getBufferedPosition(position: MutableLongState): Long = position.longValue

fun isLoopingState(state: MutableState<Boolean>): Boolean = state.value

fun isBufferingState(state: MutableState<Boolean>): Boolean = state.value

fun getSizeValue(state: MutableIntState): Int = getSize(state)

/**
 * Returns the PreferredQuality held in the state, through getPlaylistState.
 */
fun getPlaylist(state: MutableState<PreferredQuality>): PreferredQuality = getPlaylistState(state)

/**
 * Plain assignment with no bounds. recordEvent's default of 3000 lands here when the caller passes
 * no position.
 */
fun setBufferedPosition(position: MutableLongState, value: Long) { position.longValue = value }

fun setLoopingState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setSeekingFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun getBufferedValue(position: MutableLongState): Long = getBufferedPosition(position)

/**
 * Forwards to setPlaylistState. The holder's type limits it to PreferredQuality values.
 */
fun setPlaylist(state: MutableState<PreferredQuality>, value: PreferredQuality) { setPlaylistState(state, value) }

fun isEnabledState(state: MutableState<Boolean>): Boolean = state.value

fun getPlaylistState(state: MutableState<PreferredQuality>): PreferredQuality = state.value

fun setEnabledValue(state: MutableState<Boolean>, value: Boolean) { setEnabledState(state, value) }

/**
 * Passes null through, so callers get three outcomes: true, false or null.
 */
fun getNullableFlagValue(state: MutableState<Boolean?>): Boolean? = getNullableFlag(state)

fun setEnabledState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setPlaylistState(state: MutableState<PreferredQuality>, value: PreferredQuality) { state.value = value }

/**
 * Reads through getNameState and returns whatever string the passed holder contains.
 */
fun getTitleValue(state: MutableState<String>): String = getNameState(state)

/**
 * Null is accepted and stored, as well as true and false.
 */
fun setNullableFlagValue(state: MutableState<Boolean?>, value: Boolean?) { setNullableFlagState(state, value) }

fun getNameState(state: MutableState<String>): String = state.value

fun getNullableFlag(state: MutableState<Boolean?>): Boolean? = state.value

fun setNameValue(state: MutableState<String>, value: String) { setNameState(state, value) }

fun isFinishedValue(state: MutableState<Boolean>): Boolean = isFinishedState(state)

fun setNameState(state: MutableState<String>, value: String) { state.value = value }

/**
 * Plain assignment to a nullable holder. storeEnabledOverride and writeEnabledOverrideState write
 * only true or false into the same holder type.
 */
fun setNullableFlagState(state: MutableState<Boolean?>, value: Boolean?) { state.value = value }

fun setOrdinalValue(state: MutableIntState, value: Int) { setOrdinalState(state, value) }

fun setHasNext(state: MutableState<Boolean>, value: Boolean) { setHasNextState(state, value) }

fun setOrdinalState(state: MutableIntState, value: Int) { state.intValue = value }

fun isFinishedState(state: MutableState<Boolean>): Boolean = state.value

fun isConfiguredValue(state: MutableState<Boolean>): Boolean = isConfiguredState(state)

fun setHasNextState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Null passes through unchanged.
 */
fun getNullableLong(state: MutableState<Long?>): Long? = getNullableLongState(state)

/**
 * Forwards to setHasPreviousState, a direct assignment.
 */
fun setHasPrevious(state: MutableState<Boolean>, value: Boolean) { setHasPreviousState(state, value) }

// ---- from AnimePlaybackScreen.3.kt

internal fun readFlagValue(flag: MutableState<Boolean>): Boolean = flag.value

/**
 * Accepts a read-only State, so it works with any State<Boolean>, not only mutable holders.
 */
internal fun readToggleValue(state: State<Boolean>): Boolean = state.value

/**
 * Reads through readEnabledFlag.
 */
internal fun isFlagEnabled2(flag: MutableState<Boolean>): Boolean = readEnabledFlag(flag)

/**
 * Forwards to setVolume with no clamp, so any Float is stored.
 */
internal fun applyVolume(volume: MutableFloatState, value: Float) {
    setVolume(volume, value)
}

/**
 * value on a MutableFloatState is the boxed view of the same number that floatValue holds.
 */
internal fun readVolume(volume: MutableFloatState): Float = volume.value

/**
 * Applies a text event to four holders in a fixed order: text, buffered position, enabled flag,
 * then index. Example with the defaults: text "Next up" and an index of 4 leave text "Next up",
 * position 3000, enabled false and index 5. A blank text such as "  " returns before any write, so
 * the index stays 4. The bump uses plain Int addition, so an index of Int.MAX_VALUE wraps to
 * Int.MIN_VALUE.
 */
internal fun recordEvent(
    textState: MutableState<String>,
    positionState: MutableLongState,
    enabledState: MutableState<Boolean>,
    indexState: MutableIntState,
    text: String,
    position: Long = 3000L,
    enabled: Boolean = false,
) {
    // Blank text is ignored and leaves every state unchanged.
    if (text.isBlank()) return
    setTextValueState(textState, text)
    // The position overwrites the previous value rather than being added to it.
    setBufferedPosition(positionState, position)
    setEnabledState(enabledState, enabled)
    // The index is bumped on every accepted event so observers see a change even when the text
    // repeats.
    setIndex(indexState, getIndex(indexState) + 1)
}

/**
 * Forwards to storeFlag.
 */
internal fun setFlagValue(flag: MutableState<Boolean>, value: Boolean) {
    storeFlag(flag, value)
}

/**
 * True only when isOpen and isReady are true and the other four flags are false. Example: open,
 * ready, not paused and not seeking, but buffering, gives false.
 */
internal fun isPlaybackIdle(
    isOpen: Boolean,
    isPaused: Boolean,
    isBuffering: Boolean,
    isReady: Boolean,
    isSeeking: Boolean,
    isFinished: Boolean,
): Boolean {
    return isOpen && !isPaused && !isBuffering && isReady && !isSeeking && !isFinished
}

internal fun readEnabledFlag(flag: MutableState<Boolean>): Boolean = flag.value

internal fun setVolume(volume: MutableFloatState, value: Float) {
    volume.value = value
}

/**
 * Requires hasSource, prepared and ready to be true and the other eight flags to be false. The &&
 * chain stops at the first flag that fails. Example: everything in order except retrying true
 * gives false.
 */
internal fun isReadyToPlay(
    hasSource: Boolean,
    prepared: Boolean,
    buffering: Boolean,
    loading: Boolean,
    failed: Boolean,
    seeking: Boolean,
    finished: Boolean,
    stopped: Boolean,
    switching: Boolean,
    ready: Boolean,
    retrying: Boolean,
): Boolean {
    return hasSource && prepared && !buffering && !loading && !failed && !seeking && !finished && !stopped &&
        !switching && ready && !retrying
}

internal fun storeFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/**
 * Requires four flags to be true (hasSource, prepared, ready, playing) and nine to be false, ended
 * and autoPlay among them. A true autoPlay alone makes the result false even when every other flag
 * would allow a resume.
 */
internal fun canResumePlayback(
    hasSource: Boolean,
    prepared: Boolean,
    buffering: Boolean,
    loading: Boolean,
    failed: Boolean,
    seeking: Boolean,
    finished: Boolean,
    stopped: Boolean,
    switching: Boolean,
    ready: Boolean,
    playing: Boolean,
    ended: Boolean,
    autoPlay: Boolean,
): Boolean {
    return hasSource && prepared && !buffering && !loading && !failed && !seeking && !finished && !stopped &&
        !switching && ready && playing && !ended && !autoPlay
}

// ---- from AnimePlaybackScreen.4.kt

fun getBooleanFlag(state: MutableState<Boolean>): Boolean = state.value

/**
 * Plain assignment. setPlayingFlag2 forwards here.
 */
fun setBooleanFlag2(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Reads through getStringState2.
 */
fun getStringValue(state: MutableState<String>): String = getStringState2(state)

/**
 * Idle only when media is ready and every other flag is false. Any single true flag makes it
 * non-idle.
 */
fun isIdleState(loading:Boolean, mediaReady:Boolean, playbackReady:Boolean, loadingVersion:Boolean, preparedEpisodeId:Boolean, playing:Boolean, pendingError:Boolean, restrictionRequest:Boolean, completedCrossfade:Boolean):Boolean = loading.not() && mediaReady && playbackReady.not() && loadingVersion.not() && preparedEpisodeId.not() && playing.not() && pendingError.not() && restrictionRequest.not() && completedCrossfade.not()

fun setIntValue(counter: MutableIntState, value: Int) { counter.intValue = value }

/**
 * Writes through the storeTitle extension, which assigns value on the receiver.
 */
fun setStringValue(state: MutableState<String>, value: String) { state.storeTitle(value) }

fun getStringState2(state: MutableState<String>): String = state.value

fun getBooleanState(state: MutableState<Boolean>): Boolean = state.value

/**
 * Reads through readIndex, which returns intValue.
 */
fun getIntField(counter: MutableIntState): Int = readIndex(counter)

/**
 * Ready requires both ready flags and none of the three blocking flags.
 */
fun isReadyState(ready:Boolean, mediaReady:Boolean, playbackReady:Boolean, loadingVersion:Boolean, preparedEpisodeId:Boolean):Boolean = ready && mediaReady && playbackReady.not() && loadingVersion.not() && preparedEpisodeId.not()

// ---- from AnimePlaybackScreen.5.kt

fun storeActive(state: MutableState<Boolean>, active: Boolean) {
    // setVisibleFlag2 forwards here.
    state.value = active
}

fun readInput(state: MutableState<Boolean>): Boolean = state.value

/**
 * Same result as readInput, with one more call.
 */
fun checkInput(state: MutableState<Boolean>): Boolean = readInput(state)

/**
 * Returns the stored Boolean through isLoadingState.
 */
fun readFinished(state: MutableState<Boolean>): Boolean = isLoadingState(state)

/**
 * Reads longValue through readOffset.
 */
fun readPosition(state: MutableLongState): Long = readOffset(state)

fun storeDuration(
    state: MutableState<Long?>,
    duration: Long?
) {
    // Stores null as well as a number, so a call with null clears the duration.
    writeDurationAlt(state, duration)
}

fun writePosition(
    state: MutableLongState,
    position: Long
) {
    state.longValue = position
}

fun readReady(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun checkReady(state: MutableState<Boolean>): Boolean {
    return readReady(state)
}

fun setPlaying(state: MutableState<Boolean>, playing: Boolean) {
    setPlayingFlag(state, playing)
}

fun readSeeking(
    state: MutableState<Boolean>
): Boolean {
    return state.value
}

fun readPaused(
    state: MutableState<Boolean>
): Boolean {
    // Returns the holder's value through isVisibleState. isLoadingFlag also reaches this read
    // through readPaused.
    return isVisibleState(state)
}

fun readMuted(
    state: MutableState<Boolean>
): Boolean {
    // Returns the holder's value through isCompletedState.
    return isCompletedState(state)
}

fun readIndex(
    state: MutableIntState
): Int {
    return state.intValue
}

fun isOpenRequested(
    state: MutableState<Any?>
): Boolean {
    // Inherits readOpen's cast, so a null or non-Boolean value in the holder makes this throw.
    return readOpen(state)
}

fun readPlaying(
    state: MutableState<Boolean>
): Boolean {
    return state.value
}

fun readTimeOffset(
    state: MutableLongState
): Long {
    return readTimestamp(state)
}

fun storeText(
    state: MutableState<Any?>,
    text: String
) {
    // Stores a String into an Any? holder. readTextValue reads it back with a cast.
    writeText(state, text)
}

fun writeMutedState(
    state: MutableState<Boolean>,
    muted: Boolean
) {
    state.value = muted
}

fun readTextValue(
    state: MutableState<Any?>
): String {
    // The generic cast does not check what the holder contains. A value that is not a String fails
    // only when getStringState returns it as a String.
    return getStringState(state as MutableState<String>)
}

fun updateCounter(
    state: MutableIntState,
    value: Int
) {
    // Forwards to writeCounterSlot, a direct intValue assignment.
    writeCounterSlot(state, value)
}

/**
 * True only when one, two and four hold and three does not.
 */
fun matchesGate(one: Boolean, two: Boolean, three: Boolean, four: Boolean): Boolean {
    return one && two && !three && four
}

fun storeEnabledOverride(
    state: MutableState<Boolean?>,
    enabled: Boolean
) {
    // The holder allows null, but this writer stores only true or false. setNullableFlagState is
    // the writer that can store null.
    state.value = enabled
}

fun applyStartTime(
    state: MutableLongState,
    time: Long
) {
    // Forwards to writeStartTime.
    writeStartTime(state, time)
}

fun applyOrigin(
    state: MutableLongState,
    origin: Long
) {
    writeOrigin(state, origin)
}

fun eitherFlag(
    one: Boolean,
    two: Boolean
): Boolean {
    // True when at least one of the two flags is true.
    return one || two
}

fun updateCheck(
    state: MutableState<Boolean>,
    active: Boolean
) {
    // Forwards to writeFullscreen.
    writeFullscreen(state, active)
}

fun writeFullscreen(state: MutableState<Boolean>, active: Boolean) {
    state.value = active
}

fun writeStartTime(state: MutableLongState, time: Long) {
    state.longValue = time
}

fun writeOrigin(state: MutableLongState, origin: Long) {
    state.longValue = origin
}

fun readBaseOffset(state: MutableLongState): Long {
    // Reads through readFrameTime, a direct longValue read.
    return readFrameTime(state)
}

fun readFrameTime(state: MutableLongState): Long {
    return state.longValue
}

fun writeTitle(state: MutableState<Any?>, title: String) {
    // Writes a String into an Any? holder, which readTextValue's cast reads back.
    state.value = title
}

fun readItemIndex(state: MutableIntState): Int {
    return state.intValue
}

fun readOffset(state: MutableLongState): Long {
    return state.longValue
}

fun writeText(state: MutableState<Any?>, text: String) {
    state.value = text
}

fun writeEnabledOverrideState(state: MutableState<Boolean?>, enabled: Boolean) {
    // Same assignment as storeEnabledOverride.
    state.value = enabled
}

fun readLength(state: MutableLongState): Long {
    return state.longValue
}

fun getLength(state: MutableLongState): Long {
    // Reads through readLength.
    return readLength(state)
}

fun readTimestamp(state: MutableLongState): Long {
    return state.longValue
}

fun writeDurationAlt(state: MutableState<Long?>, duration: Long?) {
    // storeDuration writes through here. Null is stored like any value.
    state.value = duration
}

fun writeCounterSlot(state: MutableIntState, value: Int) {
    state.intValue = value
}

fun writeCountValue(state: MutableIntState, value: Int) {
    state.intValue = value
}

fun storeCountValue(state: MutableIntState, value: Int) {
    // Forwards to writeCountValue.
    writeCountValue(state, value)
}

fun readElapsed(state: MutableLongState): Long {
    return state.longValue
}

fun getElapsed(state: MutableLongState): Long {
    return readElapsed(state)
}

fun writeElapsed(state: MutableLongState, time: Long) {
    state.longValue = time
}

fun applyElapsed(state: MutableLongState, time: Long) {
    writeElapsed(state, time)
}

fun writeLength(state: MutableLongState, length: Long) {
    state.longValue = length
}

fun applyLength(state: MutableLongState, length: Long) {
    // Forwards to writeLength with no bounds check.
    writeLength(state, length)
}

fun readScale(state: MutableFloatState): Float {
    // Returns floatValue unchanged. clampMinZoom is a separate step that the caller applies.
    return state.floatValue
}

fun writeScale(state: MutableFloatState, scale: Float) {
    state.floatValue = scale
}

fun readCallback(state: MutableState<() -> Unit>): () -> Unit {
    // Returns the stored callback without calling it.
    return state.value
}

fun storePanelState(state: MutableState<() -> Unit>, onShow: () -> Unit) {
    // Forwards to setPanelState, which replaces the stored lambda.
    setPanelState(state, onShow)
}

/**
 * Precedence is forceOff first, then a non-null override, then current. A null override keeps
 * current unchanged.
 */
fun resolveFlag(current: Boolean, override: Boolean?, forceOff: Boolean) = when {
    // Example: current true, override true and forceOff true give false, because this branch is
    // checked first.
    forceOff -> false
    // A smart cast makes override a plain Boolean here. Example: current true with override false
    // gives false.
    override != null -> override
    else -> current
}

/**
 * Throws if the state holds null or a non-Boolean value.
 */
fun readOpen(state: MutableState<Any?>): Boolean {
    return state.value as Boolean
}

fun setCompleted(
    state: MutableState<Boolean>,
    completed: Boolean
) {
    // Forwards to writeDismissed.
    writeDismissed(state, completed)
}

/**
 * False only in one case: one false, two true, three false and four false.
 */
fun combineFlagsOr(
    one: Boolean,
    two: Boolean,
    three: Boolean,
    four: Boolean
): Boolean {
    // Example: one, two, three and four all false give true, because !two is true.
    return one || !two || three || four
}

/**
 * Same result as coerceAtLeast(2.0f) for ordinary numbers. NaN fails the comparison and yields
 * 2.0.
 */
fun clampMinZoom(zoom: Float): Float {
    val min = 2.0f

    // Example: 1.5 gives 2.0, and 3.0 is returned as is. 2.0 itself passes the >= test and is
    // returned.
    return if (zoom >= min) zoom else min
}

fun readDuration(state: MutableState<Long?>): Long? {
    return state.value
}

fun writeDismissed(state: MutableState<Boolean>, dismissed: Boolean) {
    state.value = dismissed
}

// ---- from AnimePlaybackScreenKt.kt

fun playbackStartMs(state: MutableState<Long?>): Long? {
    // Null means no start time is stored.
    return state.value
}

fun isSeeking(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun updatePlaybackStart(state: MutableState<Long?>, value: Long?) {
    // Forwards to setPlaybackStartMs. Passing null clears the value.
    setPlaybackStartMs(state, value)
}

fun readVolumeLevel(state: MutableFloatState): Float {
    return volumeLevel(state)
}

fun setPlaybackStartMs(state: MutableState<Long?>, value: Long?) {
    state.value = value
}

fun setSeeking(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readSeekTarget(state: MutableState<Long?>): Long? {
    // Reads through seekTargetMs. Null passes through.
    return seekTargetMs(state)
}

fun updateVolumeLevel(state: MutableFloatState, value: Float) {
    // Forwards to setVolumeLevel with no clamp, unlike onDragDelta, which keeps its level between
    // bounds.
    setVolumeLevel(state, value)
}

fun seekTargetMs(state: MutableState<Long?>): Long? {
    return state.value
}

fun volumeLevel(state: MutableFloatState): Float {
    return state.floatValue
}

fun updateSeekTarget(state: MutableState<Long?>, value: Long?) {
    setSeekTargetMs(state, value)
}

fun setSeekTargetMs(state: MutableState<Long?>, value: Long?) {
    state.value = value
}

fun setVolumeLevel(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

fun readLocked(state: MutableState<Boolean>): Boolean {
    // Reads through isLocked.
    return isLocked(state)
}

fun updateMuted(state: MutableState<Boolean>, value: Boolean) {
    // Reaches setMutedState through setMuted: two forwards ending in one assignment.
    setMuted(state, value)
}

fun isLocked(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun isMuted(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun updateLocked(state: MutableState<Boolean>, value: Boolean) {
    setLocked(state, value)
}

fun readPipActive(state: State<Boolean>): Boolean {
    // Accepts a read-only State and reads it through isPipActive.
    return isPipActive(state)
}

fun setLocked(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun updateControlsVisible(state: MutableState<Boolean>, value: Boolean) {
    // Forwards to setControlsVisible.
    setControlsVisible(state, value)
}

fun readBrightnessLevel(state: MutableFloatState): Float {
    // Reads floatValue through brightnessLevel.
    return brightnessLevel(state)
}

fun onDragDelta(delta: Float, state: MutableState<Float>, min: Float, max: Float) {
    // Forwards to applyDragDelta with the same argument order, delta first.
    applyDragDelta(delta, state, min, max)
}

// ---- from AnimePlaybackScreen.3.kt

internal fun getPlaybackMode(state: MutableState<PlaybackMode>): PlaybackMode = getBoostState(state)

// ---- from AnimePlaybackScreen.4.kt

fun setPlayingFlag2(state: MutableState<Boolean>, value: Boolean) { setBooleanFlag2(state, value) }

/**
 * Returns the PlaybackMode held in the state. getPlaybackMode reads through this.
 */
fun getBoostState(state: MutableState<PlaybackMode>): PlaybackMode = state.value

fun getIntCounter(counter: MutableIntState): Int = getIntValue(counter)

/**
 * Forwards to setIntValue.
 */
fun setIntCounter(counter: MutableIntState, value: Int) { setIntValue(counter, value) }

fun getIntValue(counter: MutableIntState): Int = counter.intValue

/**
 * Returns the holder's value through readPaused and isVisibleState: three calls for one read.
 */
fun isLoadingFlag(state: MutableState<Boolean>): Boolean = readPaused(state)

/**
 * Forwards to storeActive.
 */
fun setVisibleFlag2(state: MutableState<Boolean>, value: Boolean) { storeActive(state, value) }

// ---- from AnimePlaybackScreen.5.kt

fun storeEvent(state: MutableState<PlaybackMode>, event: PlaybackMode) {
    // Forwards to writeEvent, which replaces the stored PlaybackMode.
    writeEvent(state, event)
}

/**
 * Reads intValue through readItemIndex.
 */
fun readCountValue(state: MutableIntState): Int {
    return readItemIndex(state)
}

/**
 * Forwards to setVisibleFlag. setLoadingFlag2 also ends here.
 */
fun storeVisibleFlag(state: MutableState<Boolean>, visible: Boolean) {
    setVisibleFlag(state, visible)
}

fun writeEvent(state: MutableState<PlaybackMode>, event: PlaybackMode) {
    state.value = event
}

fun allIdleFlags(
    active: Boolean,
    retry: Boolean,
    switching: Boolean,
    waiting: Boolean,
    cancel: Boolean,
    loading: Boolean,
    paused: Boolean,
): Boolean {
    // True only when active is true and the six other flags are false. Example: active true with
    // only paused true gives false.
    return active && !retry && !switching && !waiting && !cancel && !loading && !paused
}

/**
 * Reads through isRestoring.
 */
fun isRestorable(state: MutableState<Boolean>): Boolean {
    return isRestoring(state)
}

fun isRestoring(state: MutableState<Boolean>): Boolean {
    return state.value
}

// ---- the accessors the lines above call and that no file holds, written from their callers

fun updatePlaybackPosition(position: MutableLongState, value: Long) { position.longValue = value }

fun isActiveState(state: MutableState<Boolean>): Boolean = state.value

fun setActiveState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun getVolumeState(state: MutableFloatState): Float = state.floatValue

fun isReadyValue(state: MutableState<Boolean>): Boolean = state.value

fun isConfiguredState(state: MutableState<Boolean>): Boolean = state.value

fun getNullableLongState(state: MutableState<Long?>): Long? = state.value

fun setHasPreviousState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Extension form, called as holder.storeTitle(value). setStringValue uses it.
 */
fun MutableState<String>.storeTitle(value: String) { this.value = value }

fun isLoadingState(state: MutableState<Boolean>): Boolean = state.value

fun isPipActive(state: State<Boolean>): Boolean = state.value

fun setControlsVisible(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun brightnessLevel(state: MutableFloatState): Float = state.floatValue

// A drag moves the level by its delta and keeps it between min and max.
fun applyDragDelta(delta: Float, state: MutableState<Float>, min: Float, max: Float) {
    // Example: level 0.9, delta 0.3 and bounds 0 to 1 give 1.0, while a delta of -2.0 gives 0.0.
    // coerceIn throws IllegalArgumentException when min is greater than max.
    state.value = (state.value + delta).coerceIn(min, max)
}

/**
 * Extension writer that sets value on the receiving holder.
 */
fun MutableState<Boolean>.writeRestoring(value: Boolean) { this.value = value }

fun setBoostEnabled(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Three-step chain: storeVisibleFlag, then setVisibleFlag, then the assignment.
 */
fun setLoadingFlag2(state: MutableState<Boolean>, value: Boolean) { storeVisibleFlag(state, value) }

/**
 * Extension read of longValue on the receiving holder.
 */
fun MutableLongState.readDelayValue(): Long = longValue

/**
 * A null input counts as true.
 */
fun isNotFalse(
    state: Boolean?
): Boolean {
    // Example: true gives true and false gives false. Only an explicit false yields false.
    return state != false
}
