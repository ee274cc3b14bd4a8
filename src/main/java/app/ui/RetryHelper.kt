/*
 * Runs a suspending fetch up to three times and decides which exceptions justify another attempt.
 * retryWithDelay calls block, and after an exception it asks isRetryable whether that failure and
 * every cause beneath it look transient. The waits between attempts grow from 250 ms to 750 ms. A
 * null result ends the loop at once, and onFailure runs only when no value was produced.
 * Cancellation is checked around each step, so a cancelled coroutine throws instead of reaching
 * onFailure.
 */
package app.ui

import app.media.ConnectionVerifyException
import app.media.SecurityConfigStaleException
import app.media.ServiceNotReadyException
import app.media.ServiceRequestException
import java.io.EOFException
import java.net.BindException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

suspend fun <T> retryWithDelay(
    initial: T?,
    block: suspend () -> T?,
    onFailure: () -> Unit = {},
    delay: suspend (Long) -> Unit = { kotlinx.coroutines.delay(it) }
): T? {
    currentCoroutineContext().ensureActive()
    // A present value is returned without calling block or onFailure.
    if (initial != null) return initial
    var retry = 0
    while (retry < 3) {
        currentCoroutineContext().ensureActive()
        val value = try {
            block()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            currentCoroutineContext().ensureActive()
            // For example, attempt 0 fails with a retryable error and waits 250 ms, attempt 1
            // fails and waits 750 ms, and attempt 2 fails and breaks out.
            if (retry == 2 || !error.isRetryable()) break
            delay(if (retry == 0) 250L else 750L)
            retry += 1
            continue
        }
        currentCoroutineContext().ensureActive()
        // A null result is not retried.
        if (value != null) return value
        break
    }
    currentCoroutineContext().ensureActive()
    onFailure()
    return null
}

fun Exception.isRetryable(): Boolean {
    // Walk the cause chain; a too long or cyclic chain, or any fatal cause, blocks a retry.
    val seen = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
    var current: Throwable? = this
    while (current != null) {
        if (
            seen.size >= 8 || !seen.add(current) ||
            current is CancellationException ||
            current is SSLException ||
            current is SecurityException ||
            current is GeneralSecurityException ||
            current is ConnectionVerifyException ||
            current is ServiceNotReadyException ||
            current is SecurityConfigStaleException
        ) return false
        // A non-transient status anywhere in the chain blocks a retry, even when the exception is
        // wrapped in a retryable type.
        if (current is ServiceRequestException && current.statusCode !in setOf(408, 429) && current.statusCode !in 500..599) return false
        current = current.cause
    }
    // Only the outer exception decides a retry: status 503 retries, 404 does not.
    if (this is ServiceRequestException) return statusCode in setOf(408, 429) || statusCode in 500..599
    return when (this) {
        is SocketTimeoutException,
        is EOFException,
        is SocketException -> this !is BindException
        else -> false
    }
}
