/*
 * Keeps a prompt holder in step with the current episode. A launched effect fetches a playback
 * prompt with a 1,800 ms timeout, caches it with the fetch time and then polls every 250 ms. On
 * the IO dispatcher, a record store decides whether an already displayed prompt may be shown again
 * and marks episodes, while a progress tracker decides from position, speed and readiness when
 * marking happens. Callers read the holder's prompt and loading fields, and pause runs before a
 * re-shown prompt is set.
 */
package app.ui

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.media.ContentRepository
import app.media.PlaybackPrompt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

@Composable
fun rememberLuckyPrompt(
    api: ContentRepository,
    cursor: PlaybackCursor?,
    enabled: Boolean,
    snapshot: () -> PromptSnapshot,
    pause: () -> Unit,
): PromptStateHolder {
    // The repository call becomes the fetch, and the same api also keys the remembered state
    // below.
    return rememberLuckyPromptController(api, cursor, enabled, snapshot, pause) {
        api.checkPlaybackPrompt()
    }
}

@Composable
fun rememberLuckyPromptController(
    api: Any,
    cursor: PlaybackCursor?,
    enabled: Boolean,
    snapshot: () -> PromptSnapshot,
    pause: () -> Unit,
    fetch: suspend () -> PlaybackPrompt?,
): PromptStateHolder {
    // The running effect reads the newest fetch, snapshot and pause lambdas through these states,
    // so new lambdas do not restart it.
    val fetchPrompt = rememberUpdatedState(fetch)
    val context = LocalContext.current
    // The record store is kept across api changes, while the holder, tracker and cache below are
    // rebuilt whenever api changes.
    val recordStore = remember { LuckyPromptRecordStore(context) }
    val holder = remember(api) { PromptStateHolder() }
    val progressTracker = remember(api) { WatchProgressTracker() }
    val currentSnapshot = rememberUpdatedState(snapshot)
    val currentPause = rememberUpdatedState(pause)
    // promptEpisodeId is the last episode the effect handled, and promptEpisodeKey is the episode
    // where a recorded prompt was shown again.
    var promptEpisodeId by remember(api) { mutableStateOf<String?>(null) }
    var promptEpisodeKey by remember(api) { mutableStateOf<String?>(null) }
    var cachedPrompt by remember(api) { mutableStateOf<PlaybackPrompt?>(null) }
    var lastFetchTime by remember(api) { mutableLongStateOf(0L) }
    LaunchedEffect(api, cursor?.episodeId, enabled) {
        // Fetches with a timeout and caches the result; any failure clears the cached prompt.
        suspend fun loadPrompt(): PlaybackPrompt? = try {
            withTimeout(1_800L) { fetchPrompt.value() }.also {
                cachedPrompt = it
                lastFetchTime = SystemClock.elapsedRealtime()
            }
        } catch (timeout: TimeoutCancellationException) {
            cachedPrompt = null
            lastFetchTime = SystemClock.elapsedRealtime()
            null
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            cachedPrompt = null
            lastFetchTime = SystemClock.elapsedRealtime()
            null
        }

        // With no cursor or when disabled, the prompt is cleared, zero progress is reported as not
        // ready (with an empty id if there is no cursor), and the effect ends without polling.
        if (cursor == null || !enabled) {
            holder.prompt = null
            holder.loading = false
            progressTracker.recordProgress(cursor?.episodeId ?: "", 0L, SystemClock.elapsedRealtime(), false, 1.0f)
            return@LaunchedEffect
        }
        // sameEpisode is true when only enabled or api restarted the effect, and in that case the
        // first-entry check is skipped.
        val sameEpisode = promptEpisodeId == cursor.episodeId
        promptEpisodeId = cursor.episodeId
        try {
            val cached = cachedPrompt
            if (!sameEpisode) {
                val prompt = cached?.takeIf { it.allowsDrama(cursor.dramaId) }
                // hasRecord is true only when a stored record reports this prompt's id and version
                // as displayed, so a missing record counts as false.
                val hasRecord = if (prompt != null) {
                    withContext(Dispatchers.IO) {
                        recordStore.loadRecord(prompt)?.isDisplayed(prompt.recordId, prompt.recordVersion)
                    } == true
                } else {
                    false
                }
                // If there is no record, or this episode already re-showed it, the cache is
                // refreshed only when it is empty or at least 60,000 ms old, so a fetch made
                // 59,000 ms ago is reused.
                if (!hasRecord || promptEpisodeKey == cursor.episodeId) {
                    if (cached == null || SystemClock.elapsedRealtime() - lastFetchTime >= 60_000L) {
                        loadPrompt()
                    }
                } else {
                    // A recorded prompt is only shown again if a fresh fetch confirms it quickly.
                    val before = SystemClock.elapsedRealtime()
                    val fetched = loadPrompt()
                    // The elapsed time covers the whole load, including a timed-out fetch.
                    if (SystemClock.elapsedRealtime() - before <= 2_000L &&
                        fetched != null &&
                        fetched.allowsDrama(cursor.dramaId) &&
                        fetched.contentKey() == prompt!!.contentKey() &&
                        fetched.promptId() == prompt.promptId()
                    ) {
                        val claimed = withContext(Dispatchers.IO) {
                            recordStore.tryRecordDisplay(fetched)
                        }
                        // Pausing and showing happen only when the store grants the display claim.
                        if (claimed) {
                            currentPause.value()
                            holder.prompt = fetched
                            promptEpisodeKey = cursor.episodeId
                        }
                    }
                    // loading is cleared whether or not the prompt was shown.
                    holder.loading = false
                }
            }
            while (isActive) {
                val now = SystemClock.elapsedRealtime()
                // While a prompt is shown it is refetched every 5,000 ms, and otherwise every
                // 60,000 ms.
                if (now - lastFetchTime >= if (holder.prompt != null) 5_000L else 60_000L) {
                    val latestPrompt = loadPrompt()
                    // A shown prompt is dropped when the refetch fails, is invalid or carries a
                    // different id.
                    if (holder.prompt != null && (latestPrompt == null || !latestPrompt.isValid() || latestPrompt.promptId() != holder.prompt?.promptId())) {
                        holder.prompt = null
                    }
                }
                val activePrompt = cachedPrompt
                val playback = currentSnapshot.value()
                val displayReady = playback.isPlaying() &&
                    !holder.loading &&
                    activePrompt?.allowsDrama(cursor.dramaId) == true
                // When the tracker returns true, the cached prompt marks this episode.
                if (progressTracker.recordProgress(
                        cursor.episodeId,
                        playback.positionMs(),
                        now,
                        displayReady,
                        playback.playbackSpeed(),
                    )
                ) {
                    activePrompt?.let { currentPrompt ->
                        withContext(Dispatchers.IO) {
                            recordStore.markEpisode(currentPrompt, cursor.episodeId)
                        }
                    }
                }
                // The cancellable delay lets an effect restart end the loop.
                delay(250L)
            }
        } finally {
            // This runs on cancellation too, so loading never stays set.
            holder.loading = false
        }
    }
    return holder
}
