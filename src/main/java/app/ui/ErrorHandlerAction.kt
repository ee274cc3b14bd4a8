/*
 * Turns a player playback error into UI state for the current episode. Once the gate and the
 * current episode are confirmed, the error is mapped through ErrorHandler2.mapError, and the
 * restricted flag is updated. evaluatePlayback then chooses one of two state sets: a loading retry
 * with the error shown, or a stopped state with error detail and an optional source reset. When
 * the player is offline, a coroutine on Dispatchers.IO also marks the episode's download entry as
 * failed.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.codec.PlayerPlaybackError
import app.media.ContentRepository
import app.media2.TitlePrefixes
import com.eldetor.app.offline.OfflineDownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun readRestricted(state: State<Boolean>): Boolean = state.value

internal fun writeRestrictedFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun readQuality(state: MutableState<String>): String = state.value

internal fun readAttemptCount(state: MutableIntState): Int = state.intValue

internal fun readSourceId(state: MutableState<String?>): String? = state.value

internal class ErrorHandlerAction(
    private val gate: PlayGate,
    private val cursor: PlaybackCursor?,
    private val repository: ContentRepository,
    private val player: DramaPlayer,
    private val client: AnimeClient,
    private val restrictedState: State<Boolean>,
    private val restrictedFlagState: MutableState<Boolean>,
    private val qualityState: MutableState<String>,
    private val attemptCountState: MutableIntState,
    private val sourceIdState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val episodeIdState: MutableState<String>,
    private val errorState: MutableState<TrackInfo?>,
    private val retryingState: MutableState<Boolean>,
    private val errorDetailState: MutableState<TrackInfo?>,
    private val retryIndexState: MutableIntState,
    private val autoPlayState: MutableState<Boolean>,
    private val pendingRetryState: MutableState<Boolean>,
    private val selectedIndexState: MutableIntState,
    private val failCountState: MutableIntState,
    private val scope: CoroutineScope,
    private val downloads: OfflineDownloadManager,
) : (PlayerPlaybackError) -> Unit {
    override fun invoke(error: PlayerPlaybackError) {
        if (!gate.isOpen || gate.isLocked) return
        // A null cursor or episode id ends the call, and so does an error arriving while another
        // episode is current.
        val episodeId = cursor?.episodeId ?: return
        if (!player.isCurrentEpisode(episodeId)) return
        val mapped = ErrorHandler2.mapError(
            error,
            readRestricted(restrictedState),
            false,
            repository.isFeatureEnabled(),
        )
        val isRestricted = mapped.kind == UiErrorType.RESTRICTED
        // The flag is rewritten on every handled error, so a non-restricted error clears a
        // restricted flag set earlier.
        writeRestrictedFlag(restrictedFlagState, isRestricted)
        val safeEpisodeId = cursor?.episodeId ?: ""
        // isSelectingSource is true only when the stored source id equals this episode's id.
        val verdict = evaluatePlayback(
            isRestricted = isRestricted,
            episodeId = safeEpisodeId,
            isOffline = player.isOffline(),
            isRetrying = player.isRetrying(),
            quality = readQuality(qualityState),
            attempt = readAttemptCount(attemptCountState),
            sources = player.getPlayerCount(),
            isSelectingSource = readSourceId(sourceIdState) == safeEpisodeId,
        )
        // In the allowed case the player keeps loading with the mapped error shown, and the retry
        // index grows by one, for example from 2 to 3.
        if (verdict.isAllowed) {
            writeLoading(loadingState, true)
            writeEpisodeId(episodeIdState, safeEpisodeId)
            writeErrorInfo(errorState, mapped)
            writeRetrying(retryingState, false)
            writeErrorDetail(errorDetailState, null)
            writeRetryIndex(retryIndexState, readRetryIndex(retryIndexState) + 1)
        } else {
            writeLoading(loadingState, false)
            writeEpisodeId(episodeIdState, "")
            writeErrorInfo(errorState, null)
            writeErrorDetail(errorDetailState, mapped)
            writeRetrying(retryingState, true)
            if (autoPlayState.value) writeDone(pendingRetryState, true)
            // A reset clears the chosen source (null id, index -1, client selection) and counts
            // one more failure.
            if (verdict.shouldReset) {
                writeSourceId(sourceIdState, null)
                writeSelectedIndex(selectedIndexState, -1)
                client.clearSelection(safeEpisodeId, null)
                writeFailCount(failCountState, failCountState.intValue + 1)
            }
        }
        // The local copy is what the IO coroutine captures and what the check on the next line
        // tests.
        val safeCursor = cursor
        if (player.isOffline() && safeCursor != null && player.isCurrentEpisode(safeCursor.episodeId)) {
            scope.launch(Dispatchers.IO) {
                // The entry's state is set to "failed" and its message is set from
                // TitlePrefixes.withPrefix.
                downloads.editEntry(safeCursor.episodeId) {
                    it
                        .put("state", "failed")
                        .put("message", TitlePrefixes.withPrefix(""))
                }
            }
        }
    }
}
