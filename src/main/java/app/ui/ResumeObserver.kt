package app.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.repeatOnLifecycle
import app.media.ContentRepository
import androidx.compose.runtime.LongState

/**
 * Restarts the exchange flow each time the screen returns to RESUMED, and does not return until
 * the lifecycle is destroyed.
 */
private suspend fun resumeObserver(
    lifecycle: androidx.lifecycle.Lifecycle,
    isSubmitting: MutableState<Boolean>,
    repository: ContentRepository,
    userJwt: MutableState<String>,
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
    // The block is cancelled when the lifecycle drops below RESUMED and run again on the next
    // resume.
    lifecycle.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.RESUMED) {
        // Skipped while a request is in flight, so a resume never starts a second flow.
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
