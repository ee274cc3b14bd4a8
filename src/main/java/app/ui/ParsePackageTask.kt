/*
 * Reads the "package_id" string and the "version" number from an order JSON object and forwards
 * them to requestCoinExchange after every shared state holder. A missing or unconvertible key
 * makes org.json throw a JSONException, and then requestCoinExchange is never called.
 */
package app.ui

import app.media.ContentRepository
import app.media.MemberEntitlements
import androidx.compose.runtime.MutableLongState
import org.json.JSONObject
import androidx.compose.runtime.MutableState

/**
 * The orderResult parameter is the raw JSON response. orderResult2 is the separate state holder
 * for the parsed entitlements.
 */
internal suspend fun parsePackageTask(
    orderResult: JSONObject,
    repository: ContentRepository,
    isSubmitting: MutableState<Boolean>,
    orderProductId: MutableState<JSONObject?>,
    resultMessage: MutableState<JSONObject?>,
    onEvent: (CoinExchangeEvent) -> Unit,
    productId: MutableState<UiRequestFailure?>,
    packageId: MutableState<Boolean>,
    resultData: MutableState<Boolean>,
    orderResult2: MutableState<MemberEntitlements?>,
    lastRequestTime: MutableLongState,
    userJwt: MutableState<String>,
    exchangeRetry: MutableState<JSONObject?>,
    retryTime: MutableLongState,
) {
    // This package id fills the same argument slot that parseIdTask fills with the order's "id".
    val targetPackageId = orderResult.getString("package_id")
    val totalPrice = orderResult.getLong("version")
    // Arguments are passed positionally, so any change to requestCoinExchange's parameters must be
    // mirrored here.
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
        targetPackageId,
        totalPrice
    )
}
