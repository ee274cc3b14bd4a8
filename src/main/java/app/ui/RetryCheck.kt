package app.ui

import app.media.ContentRepository
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LongState

/**
 * Unlike resumeObserver, this runs the flow at once, with no lifecycle gate and no isSubmitting
 * check.
 */
private suspend fun retryCheck(
    repository: ContentRepository,
    userJwt: MutableState<String>,
    isSubmitting: MutableState<Boolean>,
    orderResult: MutableState<OrderData?>,
    resultMessage: MutableState<String?>,
    orderProductId: MutableState<String?>,
    lastRequestTime: LongState,
    pageSize: MutableState<LocaleListCompat>,
    showPayDialog: MutableState<Boolean?>,
    showCoinDialog: MutableState<Boolean?>,
    payUrl: MutableState<String?>,
    exchangeResult: MutableState<String?>,
    onEvent: (CoinExchangeEvent) -> Unit,
    retryTime: LongState,
    exchangeRetry: MutableState<Int>,
) {
    // Callers must check isSubmitting themselves to avoid overlapping requests.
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
