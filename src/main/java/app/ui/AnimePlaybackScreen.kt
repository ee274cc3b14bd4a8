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

fun getItem(state: MutableState<TrackSnapshot>): TrackSnapshot = state.value

fun getDialog(state: State<DialogInfo>): DialogInfo = getDialogState(state)

fun setItemState(state: MutableState<TrackSnapshot>, item: TrackSnapshot) { state.value = item }

fun getDialogState(state: State<DialogInfo>): DialogInfo = state.value

fun getTimeState(state: MutableState<StyleSpec>): Long = state.value.x()

fun getItemValue(state: MutableState<TrackSnapshot>): TrackSnapshot = getItem(state)

fun setTimeValueState(state: MutableState<StyleSpec>, value: Long) { state.value = StyleSpec.d(value) }

fun getTimeValue(state: MutableState<StyleSpec>): Long = getTimeState(state)

fun setTimeValue(state: MutableState<StyleSpec>, value: Long) { setTimeValueState(state, value) }

fun getQueueValue(state: MutableState<TrackInfo>): TrackInfo = getQueueState(state)

fun setDownloadState(state: MutableState<TrackInfo>, value: TrackInfo) { setQueueState(state, value) }

fun canPlay(activity: MainActivity?, context: Context, state: MutableState<Boolean>): Boolean = checkCanPlay(activity, context, state)

fun switchAndReset(switchRequest: MutableState<String?>, mode: MutableState<Boolean>, pendingSwitch: MutableState<String?>, player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, retry: MutableState<Boolean>, muted: MutableState<Boolean>) { checkAndSwitch(switchRequest, mode, pendingSwitch, player, source, volume, sourceAlias, retry, muted) }

fun resetAll(player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, retry: MutableState<Boolean>, muted: MutableState<Boolean>) { resetPlayback(player, source, volume, sourceAlias, retry, muted) }

fun getQueueState(state: MutableState<TrackInfo>): TrackInfo = state.value

fun startEpisode(player: DramaPlayer, repository: AnimeRepository, show: Show, episode: AnimeEpisode, title: AnimeTitle, sourceState: MutableState<String?>, flagState: MutableState<Boolean>, position: MutableLongState) { prepareEpisode(player, repository, show, episode, title, sourceState, flagState, position) }

fun setQueueState(state: MutableState<TrackInfo>, value: TrackInfo) { state.value = value }

fun prepareSourceAlias(player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>) { prepareSource(player, source, volume, sourceAlias) }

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

fun launchPlayback(flag: Boolean, onShown: () -> Unit, context: Context, activity: MainActivity?, state: MutableState<Boolean>) { launchPlaybackIfAllowed(flag, onShown, context, activity, state) }

fun checkAndSwitch(switchRequest: MutableState<String?>, mode: MutableState<Boolean>, pendingSwitch: MutableState<String?>, player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, retry: MutableState<Boolean>, muted: MutableState<Boolean>) {
  if (isSwitchRequested(switchRequest) || getPlaybackMode(mode) == PlaybackMode.Cast) setPendingSwitch(pendingSwitch, true)
  resetPlayback(player, source, volume, sourceAlias, retry, muted)
}

fun refreshRecord(client: AnimeClient, title: String?, repository: AnimeRepository, episode: AnimeEpisode, scope: PlaybackScope, sourceState: MutableState<String?>, episodeIndex: MutableIntState, retryCount: MutableIntState, pageIndex: MutableIntState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, position: MutableLongState, loading: MutableState<Boolean>, selectedIndex: MutableIntState, ready: MutableState<Boolean>, finished: MutableState<Boolean>, player: DramaPlayer, playing: MutableState<Boolean>, errorText: MutableState<String?>, duration: MutableLongState, buffering: MutableState<Boolean>, attempts: MutableIntState) { refreshPlaybackRecord(client, title, repository, episode, scope, sourceState, episodeIndex, retryCount, pageIndex, sourceAlias, position, loading, selectedIndex, ready, finished, player, playing, errorText, duration, buffering, attempts) }

fun resetPlayback(player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, retry: MutableState<Boolean>, muted: MutableState<Boolean>) {
  prepareSource(player, source, volume, sourceAlias)
  setRetryState(retry, false)
  player.player.pause()
  setMutedState(muted, true)
}

fun getDialogValue(state: State<DialogInfo>): DialogInfo = getDialogCurrent(state)

fun rebuildQueue(player: DramaPlayer, episode: AnimeEpisode, callback: Function2<*, *, *>, sourceState: MutableState<String?>, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, repository: AnimeRepository, show: Show, title: AnimeTitle, position: MutableLongState) = rebuildPlaybackQueue(player, episode, callback, sourceState, sourceAlias, repository, show, title, position)

fun getDialogCurrent(state: State<DialogInfo>): DialogInfo = state.value

fun prepareEpisode(player: DramaPlayer, repository: AnimeRepository, show: Show, episode: AnimeEpisode, title: AnimeTitle, sourceState: MutableState<String?>, flagState: MutableState<Boolean>, position: MutableLongState) {
  val ended = player.player.playbackState == 4
  // The episode counts as finished only when playback ended on the title's last episode with lines.
  repository.playbackHistory.record(show, episode.id, episode.number, resolveStartPosition(player, episode, sourceState, flagState, position), ended && episode.id == title.episodes.lastOrNull { it.lines.isNotEmpty() }?.id)
}
