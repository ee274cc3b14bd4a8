/*
 * Waits for the secure session client to become ready, giving it a check of the coroutine's active
 * flag so it can stop after cancellation.
 */
package com.eldetor.app

import app.attest.SecureSessionClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

internal suspend fun CoroutineScope.reportCoroutine(remote: SecureSessionClient) {
    val context = coroutineContext;

    try {
        remote.awaitReady { context.isActive };
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still ends; every other exception stops the
        // wait silently.
        throw e;
    } catch (e: Exception) {
        // other failures are ignored
    }
}
