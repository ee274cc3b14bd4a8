package app.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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

/** The form's feedback line: its text, whether it shows as a banner, and a new id per message. */
class AuthFeedback(val text: String = "", val prominent: Boolean = false, val id: Int = 0) {
    fun update(text: String, prominent: Boolean): AuthFeedback = AuthFeedback(text, prominent && text.isNotBlank(), id + 1)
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
