/*
 * Retries a load each time a readiness flow turns true until one run succeeds, reporting results
 * and errors through callbacks. collectLatest cancels an in-flight load when readiness changes,
 * and pending stops later true values once a load has succeeded.
 */
package app.ui

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.coroutines.coroutineContext

// Runs [load] whenever [ready] turns true, until one run has succeeded.
suspend fun <T> scopedLoad(
    ready: Flow<Boolean>,
    load: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (Exception) -> Unit,
) {
    var pending = true
    ready.distinctUntilChanged().collectLatest { isReady ->
        if (!isReady || !pending) return@collectLatest
        try {
            val data = load()
            // Skips onSuccess if cancelled after load returned.
            coroutineContext.ensureActive()
            onSuccess(data)
            pending = false
        } catch (e: CancellationException) {
            // Rethrown so cancellation from collectLatest is never reported through onError.
            throw e
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            onError(e)
        }
    }
}
