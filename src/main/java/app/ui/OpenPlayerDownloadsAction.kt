/*
 * Wraps a long list of Compose state holders, a player and a PlaybackCursor into a no-argument
 * callback, so it can be passed wherever a () -> Unit is expected. When called, it hands every one
 * of them to openPlayerDownloads. Because it holds the caller's state objects rather than their
 * values, any writes openPlayerDownloads makes land in state the caller also reads.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

/**
 * Each field is kept only to be passed on. Adding, removing or reordering one means changing both
 * this constructor and the call in invoke.
 */
class OpenPlayerDownloadsAction(
    private val player: DramaPlayer,
    private val uiState: MutableState<Any?>,
    private val savePending: MutableState<Any?>,
    private val deletePending: MutableState<Any?>,
    private val tokenPrompt: MutableState<Any?>,
    private val chooserPending: MutableState<Any?>,
    private val choosing: MutableState<Any?>,
    private val downloadId: MutableState<Any?>,
    private val downloading: MutableState<Any?>,
    private val progress: MutableState<Any?>,
    private val message: MutableState<Any?>,
    private val storageReady: MutableState<Any?>,
    private val requestedContinuation: MutableLongState,
    private val autoplayTriggered: PlaybackCursor,
    private val autoplayRequest: MutableState<Any?>,
    private val autoplayRemaining: MutableIntState,
    private val playing: MutableState<Any?>,
    private val buffering: MutableState<Any?>,
    private val seeking: MutableState<Any?>,
    private val orientation: MutableState<Any?>,
    private val filterSheetVisible: MutableState<Any?>,
    private val watchGeneration: MutableState<Any?>,
    private val removedFeaturedKey: MutableState<Any?>,
    private val removedTrendingKey: MutableState<Any?>,
    private val bufferingDelay: MutableState<Any?>,
    private val appLaunchProgress: MutableState<Any?>,
    private val preferences: MutableState<Any?>,
    private val pendingEpisode: MutableState<Any?>,
) : () -> Unit {
    override operator fun invoke() {
        // Arguments are passed by position, so this order must match the parameter list of
        // openPlayerDownloads exactly. requestedContinuation and autoplayRemaining are primitive
        // state holders and autoplayTriggered is a PlaybackCursor, unlike the other arguments.
        openPlayerDownloads(player, uiState, savePending, deletePending, tokenPrompt, chooserPending, choosing, downloadId, downloading, progress, message, storageReady, requestedContinuation, autoplayTriggered, autoplayRequest, autoplayRemaining, playing, buffering, seeking, orientation, filterSheetVisible, watchGeneration, removedFeaturedKey, removedTrendingKey, bufferingDelay, appLaunchProgress, preferences, pendingEpisode)
    }
}
