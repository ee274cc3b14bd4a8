/*
 * Repeats fetch while collectFull is set and the JSON response has pending true, waiting between
 * attempts. It returns the first non-pending response, or throws BusinessException after 120
 * seconds of clock time.
 */
package app.media

import app.attest.BusinessException
import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * 首屏采集的轮询：collectFull 且响应 pending==true 时每 350ms 重新拉取，
 * 总窗口 120s，超时抛出 [BusinessException] (503)。
 */
suspend fun awaitNotPending(
    collectFull: Boolean,
    clock: () -> Long = { System.nanoTime() / 1_000_000 },
    wait: suspend () -> Unit = { delay(350) },
    fetch: suspend () -> String,
): String {
    val deadline = clock() + 120_000L
    var raw = fetch()
    while (true) {
        // When collectFull is false, the first response is returned without being parsed.
        if (!collectFull || !JSONObject(raw).optBoolean("pending")) return raw
        if (clock() >= deadline) throw BusinessException(503, 0L, "", "", 0, 0, 0, 0L, false)
        wait()
        raw = fetch()
    }
}
