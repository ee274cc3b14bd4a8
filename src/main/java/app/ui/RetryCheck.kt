/*
 * Runs runExchangeFlow once, passing every state holder through unchanged. Unlike resumeObserver,
 * it does not check isSubmitting and is not tied to any lifecycle, so it starts a flow even while
 * a submission is in progress.
 */
package app.ui

import app.media.ContentRepository
import app.media.MemberEntitlements
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import org.json.JSONObject

/**
 * The same state holders that resumeObserver receives must be passed here, so that both paths
 * update one shared UI state.
 */
internal suspend fun retryCheck(
    repository: ContentRepository,
    userJwt: MutableState<String>,
    isSubmitting: MutableState<Boolean>,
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
    // This suspends until runExchangeFlow completes, and any exception it throws propagates to the
    // caller.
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
