/*
 * Keeps a boolean toggle and its count in step with a remote source while showing the requested
 * value at once. launchSeek records the request and starts at most one coroutine loop, which calls
 * write or read until the confirmed state matches. Requests that arrive meanwhile only bump
 * generation and change the target the loop rereads. A failure rolls the request back and leaves
 * it in pendingRetry for retryPendingSeek. applySeekIfCurrent and seekIfStart accept outside
 * snapshots only while no loop runs.
 */
package app.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.media.AnimeFavoriteResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Requested state lives in isBufferingState and the confirmed state in isPlayingState. isSyncing is
 * true while a sync loop runs, and isSeeking means the confirmed state must be re-read before the
 * next write.
 */
class SeekController {
    /**
     * Bumped by every request. The loop compares it before and after a call to tell whether a
     * newer request arrived in between.
     */
    private var generation = 0L
    var isSyncing by mutableStateOf(false)
        private set
    private var isSeeking = false
    /**
     * Requested value dropped by the last failure or cancellation, or null when nothing waits.
     */
    private var pendingRetry: Boolean? = null

    private var isPlayingState by mutableStateOf(false)
    var currentPosition by mutableLongStateOf(0L)
        private set
    val bufferedPosition: Long
        get() = stepLong(currentPosition, isPlayingState, isBufferingState)
    var isBufferingState by mutableStateOf(false)
        private set
    var error by mutableStateOf<Exception?>(null)
        private set

    fun hasGeneration(): Boolean = generation > 0L
    fun isSeekingAndIdle(): Boolean = isSeeking && !isSyncing

    /**
     * Hands out generation as a token only while idle and confirmed. Callers pass it back to
     * applySeekIfCurrent.
     */
    fun pendingSeekPosition(): Long? = if (isSyncing || isSeeking) null else generation

    fun launchSeek(
        newEnded: Boolean,
        scope: CoroutineScope,
        write: suspend (Boolean) -> AnimeFavoriteResult,
        read: suspend () -> AnimeFavoriteResult,
    ) {
        isBufferingState = newEnded
        generation++
        pendingRetry = null
        error = null
        // A running loop rereads isBufferingState on each pass, so it picks up this request.
        if (isSyncing) return
        isSyncing = true
        scope.launch {
            var lastError: Exception? = null
            try {
                // Keep syncing until the requested state matches the confirmed one.
                while (isBufferingState != isPlayingState || isSeeking) {
                    val targetOn = isBufferingState
                    val targetGeneration = generation
                    try {
                        val update = if (isSeeking) read() else write(targetOn)
                        val wasSeeking = isSeeking
                        applyUpdate(update)
                        // With no newer request, the returned state wins over the request.
                        // Otherwise the request stays and the loop writes again.
                        if (!wasSeeking && targetGeneration == generation) {
                            isBufferingState = isPlayingState
                        }
                        continue
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        lastError = e
                        val wasSeeking = isSeeking
                        isSeeking = true
                        // Refresh the confirmed state once after a failure.
                        if (!wasSeeking) {
                            try {
                                // On success this clears isSeeking, so the next pass writes
                                // instead of reading.
                                applyUpdate(read())
                            } catch (e2: CancellationException) {
                                throw e2
                            } catch (_: Exception) {
                            }
                        }
                        // A newer request arrived during the failed call, so the loop retries
                        // rather than reporting.
                        if (generation != targetGeneration && !wasSeeking) continue
                        // The refresh showed the request already holds, so the loop ends without
                        // an error.
                        if (!isSeeking && isBufferingState == isPlayingState) break
                    }
                    pendingRetry = isBufferingState
                    isBufferingState = isPlayingState
                    error = lastError
                    break
                }
            } catch (e: CancellationException) {
                // Makes the next loop read before writing, since the interrupted call's outcome is
                // unknown.
                isSeeking = true
                pendingRetry = isBufferingState
                isBufferingState = isPlayingState
                throw e
            } finally {
                isSyncing = false
            }
        }
    }

    private fun applyUpdate(update: AnimeFavoriteResult) {
        val position = update.favoriteCount
        // With no count in the update, the count is derived. For example, 10 while confirmed off
        // and updated to on gives 11.
        currentPosition = if (position != null) position.coerceAtLeast(0L) else
            stepLong(currentPosition, isPlayingState, update.isFavorite)
        isPlayingState = update.isFavorite
        isSeeking = false
    }

    fun retryPendingSeek(
        scope: CoroutineScope,
        write: suspend (Boolean) -> AnimeFavoriteResult,
        read: suspend () -> AnimeFavoriteResult,
    ) {
        val pending = pendingRetry ?: return
        launchSeek(pending, scope, write, read)
    }

    fun seekWithScope(
        scope: CoroutineScope,
        write: suspend (Boolean) -> AnimeFavoriteResult,
        read: suspend () -> AnimeFavoriteResult,
    ) {
        launchSeek(!isBufferingState, scope, write, read)
    }

    fun applySeekIfCurrent(expectedGeneration: Long?, isPlaying: Boolean, position: Long) {
        // Ignores snapshots taken before a later request, or while syncing or awaiting a read.
        if (expectedGeneration == null || expectedGeneration != pendingSeekPosition()) return
        isPlayingState = isPlaying
        currentPosition = position.coerceAtLeast(0L)
        isBufferingState = isPlaying
    }

    fun seekIfStart(isPlaying: Boolean, position: Long) {
        // Accepts a snapshot only if no request has ever been launched.
        if (generation == 0L) applySeekIfCurrent(0L, isPlaying, position)
    }
}

/**
 * The count that goes with [target] when [confirmed] is the state the count was taken in: one more
 * when turning on, one fewer (never below zero) when turning off, unchanged otherwise.
 */
private fun stepLong(count: Long, confirmed: Boolean, target: Boolean): Long = when {
    confirmed == target -> count
    target -> count + 1
    else -> (count - 1).coerceAtLeast(0L)
}
