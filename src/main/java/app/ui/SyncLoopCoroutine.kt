package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ContentMarketChoices
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

private suspend fun EditionFetchTask(
    loadSections: State<suspend () -> Any?>,
): ContentMarketChoices {
    // A result that is null or of another type throws here, and the loop records it as a failure.
    return loadSections.value.invoke() as ContentMarketChoices
}

/**
 * Reloads the market choices every 30 seconds and records the outcome of each attempt
 * in the given states. Only cancellation ends the loop.
 */
internal suspend fun runSyncLoop(
    requestRunner: RetryRunner,
    loadSections: State<suspend () -> Any?>,
    choicesState: MutableState<ContentMarketChoices?>,
    selectedIndex: MutableIntState,
    refreshedAt: MutableLongState,
    failed: MutableState<Boolean>,
    lastError: MutableState<SyncError?>,
    temporaryError: MutableState<Boolean>,
    fatalError: MutableState<Boolean>,
    attempted: MutableState<Boolean>,
) {
    while (true) {
        try {
            val choices = requestRunner.runWithRetry(action = { EditionFetchTask(loadSections) })
            applyMarketChoices(choicesState, selectedIndex, refreshedAt, choices)
            failed.value = false
            lastError.value = null
            temporaryError.value = false
            fatalError.value = false
        } catch (e: CancellationException) {
            // Rethrow so cancelling the coroutine ends the loop. The general catch below would
            // otherwise swallow it and keep polling.
            throw e
        } catch (e: Exception) {
            val error = describeError(e)
            temporaryError.value = isTemporaryError(e)
            // Only a success clears fatalError. A later non-fatal failure leaves it set.
            if (isFatalError(e)) {
                fatalError.value = true
            }
            lastError.value = error
            failed.value = true
        }
        // Set after both outcomes, so a failed first attempt still counts as attempted.
        attempted.value = true
        delay(30000L)
    }
}

/** A failed reload, as the error pages describe it. */
internal typealias SyncError = UiRequestFailure

private fun describeError(e: Exception): SyncError = ErrorHandler2.describeError(e, true, false)

/** A failure that a later round may get past (a slow or dropped connection, a busy server). */
private fun isTemporaryError(e: Exception): Boolean = e.isRetryable()

/** A refusal of the edition's access, which only a success clears. */
private fun isFatalError(e: Exception): Boolean = ErrorClassifier.isAccessDenied(e)
