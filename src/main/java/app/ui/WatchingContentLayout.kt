/*
 * Lays out the watching screen as a centred box that fills the remaining height of its column, and
 * connects the panels' callbacks to state that the caller passes in. Back hands its set of holders
 * to closeWatching. Dismiss hands a different set to resetPlayback with resetAll enabled. Refresh
 * passes a larger set to refreshWatching. Selecting an item starts a coroutine in the caller's
 * scope. It loads a cursor for the item's id, loads the source, marks the screen ready and extends
 * the watch queue, and isLoading guards against overlapping loads. Every piece of state arrives as
 * a holder, so writes made in onSelected reach the caller's state directly.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.account.ErrorMessage
import app.media.ContentRepository
import app.media.PlaybackHistory
import app.ui.ViewingHistory
import app.ui.AutoPlayProvider

/**
 * Declared on ColumnScope so that Modifier.weight is available. State comes in as holders rather
 * than plain values so the callbacks can read and write the current values when they fire.
 */
@Composable
private fun ColumnScope.WatchingContentLayout(
    shows                  : MutableState<*>,
    selectedShow           : MutableState<*>,
    episodes               : MutableState<*>,
    currentEpisode         : MutableState<*>,
    isPlaying              : MutableState<*>,
    player                 : DramaPlayer,
    progressById           : Map<*, *>,
    showEpisodeSheet       : MutableState<*>,
    showSpeedSheet         : MutableState<*>,
    watchQueue             : MutableState<PlaybackQueue>,
    pagerIndex             : MutableIntState,
    playbackSpeed          : MutableState<*>,
    isMuted                : MutableState<*>,
    controlsVisible        : MutableState<*>,
    positionMs             : MutableState<*>,
    durationMs             : MutableState<*>,
    isBuffering            : MutableState<*>,
    isSeeking              : MutableState<*>,
    autoPlayNext           : MutableState<*>,
    lastSavedMs            : MutableState<*>,
    pendingSeekMs          : MutableState<*>,
    episodeIndex           : MutableIntState,
    pickerIndex            : MutableIntState,
    sleepTimerOn           : MutableState<*>,
    showMenu               : MutableState<*>,
    showShare              : MutableState<*>,
    showComments           : MutableState<*>,
    showDetails            : MutableState<*>,
    showReport             : MutableState<*>,
    isLiked                : MutableState<*>,
    isFavorite             : MutableState<*>,
    likeCount              : MutableState<*>,
    favoriteCount          : MutableState<*>,
    errorVisible           : MutableState<*>,
    retryCount             : MutableState<*>,
    scope                  : CoroutineScope,
    isLoading              : MutableState<Boolean>,
    contentRepository      : ContentRepository,
    playbackHistory        : PlaybackHistory,
    autoPlayProvider       : AutoPlayProvider,
    showWatching           : MutableState<*>,
    sourceUrl              : MutableState<*>,
    isReady                : MutableState<Boolean>,
    pickError              : MutableState<ErrorMessage>,
    isRefreshing           : MutableState<*>,
    refreshCount           : MutableState<*>,
    lastRefreshAt          : MutableState<*>,
    refreshError           : MutableState<*>,
    homeCache              : HomeCache,
    viewingHistory         : ViewingHistory,
    historyItems           : MutableState<*>,
    cachedItems            : MutableState<*>,
    networkState           : State<*>,
) {
    // With weight(1f), the box takes the column's space left after siblings without weight.
    Box(
        modifier         = Modifier.weight(1f),
        contentAlignment = Alignment.Center
    ) {
        // The first five arguments read .value during composition, so this composable recomposes
        // when any of them changes. The lambdas capture the holders instead, so they see the
        // latest values when invoked, not the values from composition.
        WatchingPanels(
            shows.value,
            selectedShow.value,
            episodes.value,
            currentEpisode.value,
            isPlaying.value,
            onBack = {
                closeWatching(
                    player, selectedShow, progressById, showEpisodeSheet, showSpeedSheet, episodes, watchQueue,
                    pagerIndex, isPlaying, playbackSpeed, isMuted, controlsVisible, positionMs, durationMs,
                    isBuffering, isSeeking, autoPlayNext, lastSavedMs, pendingSeekMs, episodeIndex
                )
            },
            onDismiss = {
                resetPlayback(
                    player, pickerIndex, sleepTimerOn, showMenu, showShare, showComments, showDetails, showReport,
                    isLiked, isFavorite, likeCount, favoriteCount, watchQueue, errorVisible, retryCount,
                    resetAll = true
                )
            },
            onSelected = { selected ->
                // Only one load runs at a time; the loaded cursor is appended to the queue.
                if (!isLoading.value) {
                    // Set before launching so that a second selection, made before the coroutine
                    // starts, fails the check above and is ignored.
                    isLoading.value = true
                    // Runs in the caller's scope, so the load outlives a single recomposition and
                    // is cancelled with that scope.
                    scope.launch {
                        try {
                            // If this throws, none of the steps below run, so readiness and the
                            // queue stay unchanged.
                            val cursor = loadCursor(contentRepository, playbackHistory, selected.id)
                            // Runs only after loadCursor has returned. The cursor is not passed
                            // in; it is used only for the queue below.
                            loadSource(autoPlayProvider, player, showWatching, sourceUrl)
                            // Reached only when both loads finished without an exception.
                            isReady.value = true
                            // The result of append is assigned back to the state, so readers of
                            // watchQueue observe the change.
                            watchQueue.value = watchQueue.value.append(cursor)
                        } catch (e: CancellationException) { throw e }
                        catch (e: Exception) {
                            // Cancellation is rethrown above, so cancelling the scope still stops
                            // the coroutine. Any other failure becomes an error message instead of
                            // propagating. In every case, the finally block clears isLoading so
                            // that later selections are accepted.
                            pickError.value = ErrorMessage.of("")
                        } finally { isLoading.value = false }
                    }
                }
            },
            onRefresh = {
                refreshWatching(
                    scope, showEpisodeSheet, showSpeedSheet, selectedShow, autoPlayNext, isPlaying, currentEpisode,
                    episodeIndex, player, watchQueue, episodes, pagerIndex, isRefreshing, refreshCount, sourceUrl,
                    showWatching, lastRefreshAt, showMenu, refreshError, homeCache, viewingHistory, contentRepository,
                    historyItems, playbackSpeed, isMuted, positionMs, durationMs, controlsVisible, cachedItems,
                    pickError, networkState
                )
            },
        )
    }
}
