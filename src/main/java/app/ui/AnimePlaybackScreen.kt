package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.Strings
import app.codec.PreferredQuality
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.Show
import com.eldetor.app.MainActivity

fun setBoolState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun getStringState(state: MutableState<String>): String = state.value

fun setPanelState(state: MutableState<() -> Unit>, value: () -> Unit) { state.value = value }

fun setPlaybackPosition(position: MutableLongState, value: Long) { updatePlaybackPosition(position, value) }

fun setTextState(state: MutableState<String>, text: String) { setStringState(state, text) }

fun isFlagEnabled(state: MutableState<Boolean>): Boolean = isHiddenState(state)

fun getItem(state: MutableState<TrackSnapshot>): TrackSnapshot = state.value

fun isPausedState(state: MutableState<Boolean>): Boolean = state.value

fun isVisibleState(state: MutableState<Boolean>): Boolean = state.value

fun isActiveFlag(state: MutableState<Boolean>): Boolean = isActiveState(state)

fun getDialog(state: State<DialogInfo>): DialogInfo = getDialogState(state)

fun setLoadingFlag(state: MutableState<Boolean>, value: Boolean) { setReadyFlag(state, value) }

fun setItemState(state: MutableState<TrackSnapshot>, item: TrackSnapshot) { state.value = item }

fun setStringState(state: MutableState<String>, value: String) { state.value = value }

fun setVisibleFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setActiveFlag(state: MutableState<Boolean>, value: Boolean) { setActiveState(state, value) }

fun setSelectedFlag(state: MutableState<Boolean>, value: Boolean) { setEnabledFlag(state, value) }

fun isSkipping(state: MutableState<Boolean>): Boolean = isSkippingState(state)

fun getCounter(state: MutableIntState): Int = state.intValue

fun getDialogState(state: State<DialogInfo>): DialogInfo = state.value

fun isCompletedState(state: MutableState<Boolean>): Boolean = state.value

fun getVolume(state: MutableFloatState): Float = getVolumeState(state)

fun getPanel(state: State<() -> Unit>): () -> Unit = getPanelState(state)

fun getTitleText(state: MutableState<String>): String = getTitleState(state)

fun setCount(state: MutableIntState, count: Int) { state.intValue = count }

fun setEnabledFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setPlayingFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun isReadyState(state: MutableState<Boolean>): Boolean = isReadyValue(state)

fun getOverlay(state: State<() -> Unit>): () -> Unit = getOverlayState(state)

fun setMuted(state: MutableState<Boolean>, value: Boolean) { setMutedState(state, value) }

fun getTimeState(state: MutableState<StyleSpec>): Long = state.value.x()

fun getPanelState(state: State<() -> Unit>): () -> Unit = state.value

fun isHiddenState(state: MutableState<Boolean>): Boolean = state.value

fun getItemValue(state: MutableState<TrackSnapshot>): TrackSnapshot = getItem(state)

fun getSecondaryPanel(state: State<() -> Unit>): () -> Unit = getSecondaryPanelState(state)

fun isPlayingCheck(state: MutableState<Boolean>): Boolean = isPlayingState(state)

fun setTimeValueState(state: MutableState<StyleSpec>, value: Long) { state.value = StyleSpec.d(value) }

fun getOverlayState(state: State<() -> Unit>): () -> Unit = state.value

fun setReadyFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun getCountValue(state: MutableIntState): Int = getCounter(state)

fun getTertiaryPanel(state: State<() -> Unit>): () -> Unit = getTertiaryPanelState(state)

fun setRetryFlag(state: MutableState<Boolean>, value: Boolean) { setRetryState(state, value) }

fun getTextState(state: MutableState<String>): String = state.value

fun getSecondaryPanelState(state: State<() -> Unit>): () -> Unit = state.value

fun isSkippingState(state: MutableState<Boolean>): Boolean = state.value

fun setCounterValue(state: MutableIntState, value: Int) { setCount(state, value) }

fun getQuaternaryPanel(state: State<() -> Unit>): () -> Unit = getQuaternaryPanelState(state)

fun isBufferingValue(state: MutableState<Boolean>): Boolean = isBufferingState(state)

fun setTextValueState(state: MutableState<String>, text: String) { state.value = text }

fun getTertiaryPanelState(state: State<() -> Unit>): () -> Unit = state.value

fun getTitleState(state: MutableState<String>): String = state.value

fun getTimeValue(state: MutableState<StyleSpec>): Long = getTimeState(state)

fun getSubtitle(state: MutableState<String>): String = getSubtitleState(state)

fun setSeekingValue(state: MutableState<Boolean>, value: Boolean) { setSeekingFlag(state, value) }

fun getIndex(state: MutableIntState): Int = state.intValue

fun getQuaternaryPanelState(state: State<() -> Unit>): () -> Unit = state.value

fun setMutedState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setTimeValue(state: MutableState<StyleSpec>, value: Long) { setTimeValueState(state, value) }

fun setSubtitleText(state: MutableState<String>, text: String) { setSubtitleState(state, text) }

fun getQueueValue(state: MutableState<TrackInfo>): TrackInfo = getQueueState(state)

fun setIndex(state: MutableIntState, value: Int) { state.intValue = value }

fun getSubtitleState(state: MutableState<String>): String = state.value

fun isPlayingState(state: MutableState<Boolean>): Boolean = state.value

fun getTextValue(state: MutableState<String>): String = getTextState(state)

fun isLoopingValue(state: MutableState<Boolean>): Boolean = isLoopingState(state)

fun setDownloadState(state: MutableState<TrackInfo>, value: TrackInfo) { setQueueState(state, value) }

fun getSize(state: MutableIntState): Int = state.intValue

fun setSubtitleState(state: MutableState<String>, value: String) { state.value = value }

fun setRetryState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setTextValue(state: MutableState<String>, text: String) { setTextValueState(state, text) }

fun setLoopingFlag(state: MutableState<Boolean>, value: Boolean) { setLoopingState(state, value) }

fun canPlay(activity: MainActivity?, context: Context, state: MutableState<Boolean>): Boolean = checkCanPlay(activity, context, state)

fun getBufferedPosition(position: MutableLongState): Long = position.longValue

fun isLoopingState(state: MutableState<Boolean>): Boolean = state.value

fun isBufferingState(state: MutableState<Boolean>): Boolean = state.value

fun getSizeValue(state: MutableIntState): Int = getSize(state)

fun getPlaylist(state: MutableState<PreferredQuality>): PreferredQuality = getPlaylistState(state)

fun switchAndReset(switchRequest: MutableState<String?>, mode: MutableState<Boolean>, pendingSwitch: MutableState<String?>, player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, retry: MutableState<Boolean>, muted: MutableState<Boolean>) { checkAndSwitch(switchRequest, mode, pendingSwitch, player, source, volume, sourceAlias, retry, muted) }

fun setBufferedPosition(position: MutableLongState, value: Long) { position.longValue = value }

fun setLoopingState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setSeekingFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun getBufferedValue(position: MutableLongState): Long = getBufferedPosition(position)

fun setPlaylist(state: MutableState<PreferredQuality>, value: PreferredQuality) { setPlaylistState(state, value) }

fun resetAll(player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, retry: MutableState<Boolean>, muted: MutableState<Boolean>) { resetPlayback(player, source, volume, sourceAlias, retry, muted) }

fun isEnabledState(state: MutableState<Boolean>): Boolean = state.value

fun getPlaylistState(state: MutableState<PreferredQuality>): PreferredQuality = state.value

fun getQueueState(state: MutableState<TrackInfo>): TrackInfo = state.value

fun setEnabledValue(state: MutableState<Boolean>, value: Boolean) { setEnabledState(state, value) }

fun getNullableFlagValue(state: MutableState<Boolean?>): Boolean? = getNullableFlag(state)

fun startEpisode(player: DramaPlayer, repository: AnimeRepository, show: Show, episode: AnimeEpisode, title: AnimeTitle, sourceState: MutableState<String?>, flagState: MutableState<Boolean>, position: MutableLongState) { prepareEpisode(player, repository, show, episode, title, sourceState, flagState, position) }

fun setEnabledState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setPlaylistState(state: MutableState<PreferredQuality>, value: PreferredQuality) { state.value = value }

fun setQueueState(state: MutableState<TrackInfo>, value: TrackInfo) { state.value = value }

fun getTitleValue(state: MutableState<String>): String = getNameState(state)

fun setNullableFlagValue(state: MutableState<Boolean?>, value: Boolean?) { setNullableFlagState(state, value) }

fun prepareSourceAlias(player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>) { prepareSource(player, source, volume, sourceAlias) }

fun getNameState(state: MutableState<String>): String = state.value

fun getNullableFlag(state: MutableState<Boolean?>): Boolean? = state.value

// True only when the activity supports the mode and may enter it right now;
// otherwise the permission state is raised or a toast is shown.
fun checkCanPlay(activity: MainActivity?, context: Context, state: MutableState<Boolean>): Boolean {
  if (activity?.supportsPip == true) {
    if (activity.canEnterPip) return true
    setPermissionDialogState(state, true)
    return false
  }
  Toast.makeText(context, Strings.text(""), Toast.LENGTH_SHORT).show()
  return false
}

fun setNameValue(state: MutableState<String>, value: String) { setNameState(state, value) }

fun isFinishedValue(state: MutableState<Boolean>): Boolean = isFinishedState(state)

fun launchPlayback(flag: Boolean, onShown: () -> Unit, context: Context, activity: MainActivity?, state: MutableState<Boolean>) { launchPlaybackIfAllowed(flag, onShown, context, activity, state) }

fun setNameState(state: MutableState<String>, value: String) { state.value = value }

fun setNullableFlagState(state: MutableState<Boolean?>, value: Boolean?) { state.value = value }

fun checkAndSwitch(switchRequest: MutableState<String?>, mode: MutableState<Boolean>, pendingSwitch: MutableState<String?>, player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, retry: MutableState<Boolean>, muted: MutableState<Boolean>) {
  if (isSwitchRequested(switchRequest) || getPlaybackMode(mode) == PlaybackMode.Cast) setPendingSwitch(pendingSwitch, true)
  resetPlayback(player, source, volume, sourceAlias, retry, muted)
}

fun setOrdinalValue(state: MutableIntState, value: Int) { setOrdinalState(state, value) }

fun setHasNext(state: MutableState<Boolean>, value: Boolean) { setHasNextState(state, value) }

fun refreshRecord(client: AnimeClient, title: String?, repository: AnimeRepository, episode: AnimeEpisode, scope: PlaybackScope, sourceState: MutableState<String?>, episodeIndex: MutableIntState, retryCount: MutableIntState, pageIndex: MutableIntState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, position: MutableLongState, loading: MutableState<Boolean>, selectedIndex: MutableIntState, ready: MutableState<Boolean>, finished: MutableState<Boolean>, player: DramaPlayer, playing: MutableState<Boolean>, errorText: MutableState<String?>, duration: MutableLongState, buffering: MutableState<Boolean>, attempts: MutableIntState) { refreshPlaybackRecord(client, title, repository, episode, scope, sourceState, episodeIndex, retryCount, pageIndex, sourceAlias, position, loading, selectedIndex, ready, finished, player, playing, errorText, duration, buffering, attempts) }

fun setOrdinalState(state: MutableIntState, value: Int) { state.intValue = value }

fun isFinishedState(state: MutableState<Boolean>): Boolean = state.value

fun resetPlayback(player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, retry: MutableState<Boolean>, muted: MutableState<Boolean>) {
  prepareSource(player, source, volume, sourceAlias)
  setRetryState(retry, false)
  player.player.pause()
  setMutedState(muted, true)
}

fun getDialogValue(state: State<DialogInfo>): DialogInfo = getDialogCurrent(state)

fun isConfiguredValue(state: MutableState<Boolean>): Boolean = isConfiguredState(state)

fun rebuildQueue(player: DramaPlayer, episode: AnimeEpisode, callback: Function2<*, *, *>, sourceState: MutableState<String?>, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, repository: AnimeRepository, show: Show, title: AnimeTitle, position: MutableLongState) = rebuildPlaybackQueue(player, episode, callback, sourceState, sourceAlias, repository, show, title, position)

fun getDialogCurrent(state: State<DialogInfo>): DialogInfo = state.value

fun setHasNextState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun prepareEpisode(player: DramaPlayer, repository: AnimeRepository, show: Show, episode: AnimeEpisode, title: AnimeTitle, sourceState: MutableState<String?>, flagState: MutableState<Boolean>, position: MutableLongState) {
  val ended = player.player.playbackState == 4
  // The episode counts as finished only when playback ended on the title's last episode with lines.
  repository.playbackHistory.record(show, episode.id, episode.number, resolveStartPosition(player, episode, sourceState, flagState, position), ended && episode.id == title.episodes.lastOrNull { it.lines.isNotEmpty() }?.id)
}

fun getNullableLong(state: MutableState<Long?>): Long? = getNullableLongState(state)

fun setHasPrevious(state: MutableState<Boolean>, value: Boolean) { setHasPreviousState(state, value) }
