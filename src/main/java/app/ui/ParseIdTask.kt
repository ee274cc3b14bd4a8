package app.ui

import app.media.ContentRepository
import org.json.JSONObject
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableState

private suspend fun parseIdTask(
    orderResult: JSONObject,
    repository: ContentRepository,
    isSubmitting: MutableState<Boolean>,
    orderProductId: MutableState<String?>,
    resultMessage: MutableState<String?>,
    onEvent: (CoinExchangeEvent) -> Unit,
    productId: MutableState<Int?>,
    packageId: MutableState<Int?>,
    resultData: MutableState<String?>,
    orderResult2: MutableState<OrderData?>,
    lastRequestTime: LongState,
    userJwt: MutableState<String>,
    exchangeRetry: MutableState<Int>,
    retryTime: LongState,
) {
    // Both reads throw JSONException if the key is missing or not convertible, so no exchange is
    // requested.
    val itemId = orderResult.getString("id")
    val totalPrice = orderResult.getLong("version")
    // The item "id" goes where the package path passes "package_id"; the price is read from
    // "version".
    requestCoinExchange(
        repository,
        isSubmitting,
        orderProductId,
        resultMessage,
        onEvent,
        productId,
        packageId,
        resultData,
        orderResult2,
        lastRequestTime,
        userJwt,
        exchangeRetry,
        retryTime,
        itemId,
        totalPrice
    )
}
