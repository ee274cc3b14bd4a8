/*
 * Refreshes the landing state for the key every 60 seconds until the coroutine is cancelled. It
 * refreshes once immediately unless skipFirst is set.
 */
package app.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RetryWithDelay(
    private val skipFirst: Ref.BooleanRef,
    private val manager: LandingStateManager,
    private val key: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!skipFirst.element) {
            try {
                manager.refresh(key)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Ignored; the next round tries again.
            }
        } else {
            // Clearing the flag means a later run that shares this Ref refreshes immediately.
            skipFirst.element = false
        }
        while (true) {
            // 60_000 ms is one minute. delay throws on cancellation, which ends this otherwise
            // endless loop.
            delay(60_000L)
            try {
                manager.refresh(key)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the loop stops, while any other failure just waits
                // for the next round.
                throw e
            } catch (e: Exception) {
                // Ignored; the next round tries again.
            }
        }
    }
}
