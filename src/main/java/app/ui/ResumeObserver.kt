/*
 * Runs runExchangeFlow each time the lifecycle reaches RESUMED, unless a submission is already in
 * progress. repeatOnLifecycle starts the block on every entry into RESUMED and cancels it when the
 * lifecycle drops below that state. This call therefore suspends the caller until the lifecycle is
 * destroyed, and a flow that is interrupted is restarted on the next resume.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.repeatOnLifecycle
import app.media.ContentRepository
import app.media.MemberEntitlements
import androidx.compose.runtime.MutableLongState
import org.json.JSONObject

internal suspend fun resumeObserver(
    lifecycle: androidx.lifecycle.Lifecycle,
    isSubmitting: MutableState<Boolean>,
    repository: ContentRepository,
    userJwt: MutableState<String>,
    orderResult: MutableState<MemberEntitlements?>,
    resultMessage: MutableState<JSONObject?>,
    orderProductId: MutableState<JSONObject?>,
    lastRequestTime: MutableLongState,
    pageSize: MutableState<List<JSONObject>>,
    showPayDialog: MutableState<Boolean>,
    showCoinDialog: MutableState<Boolean>,
    payUrl: MutableState<JSONObject?>,
    exchangeResult: MutableState<UiRequestFailure?>,
    onEvent: (CoinExchangeEvent) -> Unit,
    retryTime: MutableLongState,
    exchangeRetry: MutableState<List<JSONObject>>,
) {
    // Because the block is cancelled when the lifecycle leaves RESUMED, runExchangeFlow must cope
    // with cancellation partway through.
    lifecycle.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.RESUMED) {
        // isSubmitting is read once at each resume. A submission that starts later does not stop a
        // flow that is already running.
        if (!isSubmitting.value) {
            runExchangeFlow(
                repository,
                userJwt,
                isSubmitting,
                orderResult,
                resultMessage,
                orderProductId,
                lastRequestTime,
                pageSize,
                showPayDialog,
                showCoinDialog,
                payUrl,
                exchangeResult,
                onEvent,
                retryTime,
                exchangeRetry
            )
        }
    }
}
