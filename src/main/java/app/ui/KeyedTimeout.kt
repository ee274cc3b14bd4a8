/*
 * Lets a coroutine wait for a matching key: awaitSignal returns true once signalScope receives the
 * target key, or false when the timeout passes first.
 */
package app.ui

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/** A switch under way that the body reports to (VideoLoadCoroutine, EditionContentLambda). */
internal typealias ProgressReporter = KeyedTimeout

internal class KeyedTimeout(private val targetKey: String) {
    private val signal = CompletableDeferred<Unit>()

    suspend fun awaitSignal(timeoutMillis: Long = 8_000L): Boolean {
        return withTimeoutOrNull(timeoutMillis) {
            signal.await()
            true
        } ?: false
    }

    fun signalScope(scopeKey: String) {
        // Later matches do nothing, since a completed deferred stays completed.
        if (scopeKey == targetKey) signal.complete(Unit)
    }
}
