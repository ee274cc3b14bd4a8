/*
 * Waits for the current order's countdown to run out and then starts finishExchangeRequest in the
 * given scope. It does nothing if a submission is in progress, if productId already holds a
 * failure, if there is no order, or if the order's code is "ordinary". The guards are checked only
 * once, before the wait.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.ContentRepository
import app.media.MemberEntitlements
import androidx.compose.runtime.MutableLongState
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun delayedCheck(
    scope: CoroutineScope,
    isSubmitting: MutableState<Boolean>,
    productId: MutableState<UiRequestFailure?>,
    orderResult: MutableState<MemberEntitlements?>,
    lastRequestTime: MutableLongState,
    repository: ContentRepository,
    onEvent: (CoinExchangeEvent) -> Unit,
    retryTime: MutableLongState,
    resultMessage: MutableState<Boolean>,
    orderProductId: MutableState<JSONObject?>,
    resultData: MutableState<Boolean>,
    exchangeRetry: MutableState<String>,
) {
    if (isSubmitting.value) return
    if (productId.value != null) return
    // A null orderResult also ends the check here, so the countdown below always has an order to
    // read.
    val order = orderResult.value ?: return
    if (order.code == "ordinary") return
    // Wait out what is left of the order's countdown, measured from the last request.
    val countdown = (order.expiresAt - order.serverTime) * 1_000L
    // elapsedRealtime is a monotonic clock, so lastRequestTime must have been recorded with the
    // same clock for this difference to mean anything.
    val localElapsed = android.os.SystemClock.elapsedRealtime() - lastRequestTime.value
    // For example, a 30 s countdown (30000 ms) with 12000 ms already elapsed waits 18000 ms. With
    // 40000 ms elapsed the value is clamped to 0 and delay returns at once.
    val remaining = (countdown - localElapsed).coerceAtLeast(0L)
    kotlinx.coroutines.delay(remaining)
    // The finishing request runs as its own coroutine in scope, so this function returns as soon
    // as it has been launched.
    scope.launch {
        finishExchangeRequest(
            repository,
            onEvent,
            productId,
            retryTime,
            orderResult,
            resultMessage,
            lastRequestTime,
            orderProductId,
            resultData,
            exchangeRetry
        )
    }
}
