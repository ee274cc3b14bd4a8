package app.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AccountPostCoroutine
import app.media.ContentRepository
import app.media.PlaybackHistory
import app.media.UserIdSaveCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// The account form's validation and feedback helpers, and its requests through ContentRepository.

/** Shows [text] in the form's feedback line ([message]), not as the banner ([prominent]). */
internal fun submitAccountText(message: MutableState<String>, prominent: MutableState<Boolean>, text: String) {
    message.value = text
    prominent.value = false
}

/** Opens the form [text] in [field1] (the mode) with the typed secrets, the code and the feedback ([field2] to [field7]) emptied. */
internal fun resetFormFieldsAlias(
    field1: MutableState<String>, field2: MutableState<String>, field3: MutableState<String>, field4: MutableState<String>,
    field5: MutableState<String>, field6: MutableState<String>, field7: MutableState<String>, text: String,
) {
    field1.value = text
    for (field in listOf(field2, field3, field4, field5, field6, field7)) field.value = ""
}

/** Empties the five form fields, sets the four panel flags to [value] and hands [value] to [handler] (the feedback line). */
internal fun applyStates(
    handler: (Boolean) -> Unit,
    state1: MutableState<String>, state2: MutableState<String>, state3: MutableState<String>, state4: MutableState<String>,
    state5: MutableState<String>, state6: MutableState<Boolean>, state7: MutableState<Boolean>, state8: MutableState<Boolean>,
    state9: MutableState<Boolean>, value: Boolean,
) {
    for (state in listOf(state1, state2, state3, state4, state5)) state.value = ""
    for (state in listOf(state6, state7, state8, state9)) state.value = value
    handler(value)
}

/**
 * Sends a bind or reset form through [onSubmit] only when the address, the password and the code with its challenge are
 * all filled: an empty one is refused here and nothing is sent. The registration fields (nickname, e-mail name, invite
 * code) don't go with these forms.
 */
internal fun handleBindOrResetAlias(
    onSubmit: () -> Unit,
    loginState: MutableState<String>, passwordState: MutableState<String>, codeState: MutableState<String>,
    nicknameState: MutableState<String>, emailState: MutableState<String>, inviteState: MutableState<String>,
    challengeState: MutableState<String>,
) {
    if (listOf(loginState, passwordState, codeState, challengeState).any { it.value.isBlank() }) return
    onSubmit()
}

/** A user name: 3 to 20 letters, digits or underscores. */
fun validateUsername(value: String): String? = when {
    value.isBlank() -> Strings.text("account_username_empty")
    !Regex("[A-Za-z0-9_]{3,20}").matches(value) -> Strings.text("account_username_invalid")
    else -> null
}

/** A password must not repeat the account's own name or address. */
fun validatePassword(password: String, identities: List<String>): String? =
    if (identities.any { it.isNotBlank() && password.contains(it, ignoreCase = true) }) Strings.text("account_password_has_account") else null

/** The address typed for e-mail registration: a plain name at one of the offered domains; numeric names at qq.com unless allowed. */
fun validateEmailName(value: String, domains: List<String>, allowNonNumericQq: Boolean): String? {
    val name = value.substringBefore('@')
    val domain = value.substringAfter('@', "")
    return when {
        name.isBlank() || domain.isBlank() -> Strings.text("account_email_empty")
        !Regex("[A-Za-z0-9._-]{1,64}").matches(name) -> Strings.text("account_email_invalid")
        domains.isNotEmpty() && domains.none { it.equals(domain, ignoreCase = true) } -> Strings.text("account_email_domain")
        domain.equals("qq.com", ignoreCase = true) && !allowNonNumericQq && !name.all(Char::isDigit) -> Strings.text("account_email_qq_numeric")
        else -> null
    }
}

/** Field errors of the account form that are shown as the banner. */
fun isProminentError(field: String, reason: String): Boolean = field in listOf("identifier", "username", "email", "invite_code")

/** The server's word after a registration, if it sent one. */
fun registerSuccessMessage(response: JSONObject): String? = response.optString("message").takeIf { it.isNotBlank() }

fun passwordHint(): String = Strings.text("account_password_hint")

/** The registration policy's notice for the login and register forms, if it has one. */
fun authNoticeFor(mode: String, config: JSONObject?): String? =
    config?.optString("notice")?.takeIf { it.isNotBlank() && (mode == "login" || mode == "register") }

@Composable
fun AuthNoticeCard(notice: String, modifier: Modifier = Modifier) {
    val c = AppColorsLocal.current
    Surface(modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp), color = c.surfaceVariant) {
        Text(notice, Modifier.padding(12.dp), color = c.secondary, fontSize = 12.sp, lineHeight = 18.sp)
    }
}

/** The banner of a registration error or a closed registration; [id] restarts it for a new message. */
@Composable
fun FeedbackBanner(text: String, id: String) {
    key(id) {
        Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp), color = Color(0xFFE54B55).copy(alpha = 0.12f)) {
            Text(text, Modifier.padding(horizontal = 14.dp, vertical = 10.dp), color = Color(0xFFE54B55), fontSize = 13.sp)
        }
    }
}

@Composable
internal fun animatedColor(target: Color): Color = animateColorAsState(target).value

/** A code sent to an address: the challenge that goes back with it and the wait before another. */
class SentCode(val challenge: String, val cooldownSeconds: Int)

internal suspend fun ContentRepository.postAuth(action: String, body: JSONObject): JSONObject =
    withContext(Dispatchers.IO) { AccountPostCoroutine(action, this@postAuth, body)() }

internal suspend fun ContentRepository.requestCode(identifier: String, purpose: String, oldPassword: String): SentCode {
    val sent = postAuth("code", JSONObject().put("identifier", identifier).put("purpose", purpose).put("old_password", oldPassword))
    return SentCode(sent.getString("challenge"), sent.optInt("cooldown_seconds", 60))
}

/** Stores the signed-in session; a new account also takes over this device's history. */
internal suspend fun ContentRepository.applySession(response: JSONObject, registering: Boolean, library: PlaybackHistory) =
    withContext(Dispatchers.IO) { UserIdSaveCoroutine(registering, this@applySession, library, response)() }
