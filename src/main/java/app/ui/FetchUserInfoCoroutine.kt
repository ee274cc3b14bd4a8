/*
 * Loads the reward history, the registration policy and, when allowed, the account. Each result is
 * written into caller-owned Compose state as it arrives. The steps run in order, so a failure
 * leaves earlier writes in place. Cancellation is rethrown so the coroutine stops normally. Any
 * other exception becomes a message through ErrorHandler2 and submitAccountText.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.ApiMappers
import app.media.ContentRepository
import java.util.concurrent.CancellationException
import org.json.JSONObject

suspend fun fetchUserInfoCoroutine(
    repository: ContentRepository,
    skipAccountFetch: Boolean,
    domainList: MutableState<List<JSONObject>>,
    modeText: MutableState<String>,
    accountData: MutableState<JSONObject?>,
    modeValue: MutableState<String>,
    accountObject: MutableState<JSONObject?>,
    challengeText: MutableState<String>,
    usernameText: MutableState<String>,
    avatar: MutableIntState,
    errorState: State<Boolean>,
    messageText: MutableState<String>,
    submitting: MutableState<Boolean>
) {
    try {
        val rewards = repository.getRewardHistory()
        domainList.value = ApiMappers.toJsonObjectList(rewards.optJSONArray("items"))
        modeText.value = rewards.optString("default_url")
        val registration = repository.fetchRegistrationPolicy()
        accountData.value = registration
        // Only an "email" mode changes modeValue; any other mode keeps its current value.
        if (accountData.value?.optString("mode") == "email") modeValue.value = "email"
        // The account is fetched only when accountObject already holds a value and
        // skipAccountFetch is false.
        if (accountObject.value == null || skipAccountFetch) return
        val account = repository.fetchAccount()
        accountObject.value = account
        challengeText.value = accountObject.value!!.optString("nickname")
        usernameText.value = accountObject.value!!.optString("")
        avatar.intValue = accountObject.value!!.optInt("avatar")
    } catch (error: CancellationException) {
        // Rethrowing keeps cancellation from being shown as an error message.
        throw error
    } catch (error: Exception) {
        val display = ErrorHandler2.describeError(error, errorState.value, false)
        submitAccountText(messageText, submitting, display.title + "" + display.detail)
    }
}
