/*
 * Keeps a heartbeat session going: step opens a session with sendSignal, then loops forever,
 * sending each beat built by watchFactory through a function from fetchConfig and waiting the
 * returned delay. Both calls go through retry, which tries once more after one second unless a 4xx
 * BusinessException is thrown. Errors that escape restart the session with doubling backoff, while
 * 401 or 403 ends step.
 */
package app.media

import app.attest.BusinessException
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class RetryingClient(
    private val api: HeartbeatApi,
    private val wait: suspend (Long) -> Unit = { delay(it) },
) {
    // Runs the block; on failure other than a 4xx business error, retries once after one second.
    private suspend fun <T> retry(onFailure: () -> Unit = {}, block: suspend () -> T): T {
        return try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val businessCode = (e as? BusinessException)?.resultCode
            // Non-business exceptions give a null code, which is outside the range, so they are
            // retried too.
            if (businessCode !in 400..499) {
                onFailure()
                wait(1000L)
                // A second failure is not caught here and goes to the caller.
                return block()
            } else throw e
        }
    }

    suspend fun step(
        nodeId: String,
        sessionSalt: String,
        watchFactory: (seconds: Long, isHandshake: Boolean) -> WatchHeartbeat,
    ) {
        var backoff = 1000L
        while (true) {
            try {
                coroutineContext.ensureActive()
                val rawId = UUID.randomUUID().toString()
                val random = rawId.replace("-", "")
                val sess = retry(block = {
                    api.sendSignal(random, nodeId, sessionSalt)
                })
                var resend = false
                var n = 1L
                while (true) {
                    coroutineContext.ensureActive()
                    val usr = api.fetchConfig()
                    // n counts beats from 1, and resend is true only for the beat after a retried
                    // send.
                    val p = watchFactory(n, resend)
                    resend = false
                    val d = retry(onFailure = { resend = true }) {
                        usr(sess.id, p)
                    }
                    n++
                    if (n > 2L)
                        // After two successful beats, the next session error starts again at a
                        // one-second wait.
                        backoff = 1000L
                    wait(d)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Unauthorized or forbidden: stop for good.
                val code = (e as? BusinessException)?.resultCode
                if (code == 401) return
                if (code == 403) return
                // Seconds are clamped to 0..86400, so a timestamp of 90 waits 90000 ms when that
                // beats backoff.
                val sleep = (e as? BusinessException)?.timestamp?.coerceIn(0L, 86400L) ?: 0L
                wait(maxOf(backoff, sleep * 1000))
                // The wait doubles from 1000 through 2000, 4000 and so on, capped at 30000 ms.
                backoff = (backoff * 2).coerceAtMost(30000L)
            }
        }
    }
}
