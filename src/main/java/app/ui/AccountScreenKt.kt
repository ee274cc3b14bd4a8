/*
 * Runs every account flow of the app in one composable: sign-in, registration, password reset,
 * email binding, password change, profile editing and a security hub. A string `mode` in
 * remembered state picks which fields, labels and buttons are shown. Most form values are kept in
 * explicit MutableState holders, so helper actions and the startup loader can write them directly
 * while the UI reads the same values through delegates. `submit` checks the input locally and then
 * hands the request to `runAction`. `runAction` allows one coroutine at a time and routes any
 * failure through `errorMessage` into the shared feedback line. `AuthField` and `AccountActionRow`
 * are the private building blocks for the input boxes and the security rows, and both draw their
 * icons on a Canvas.
 */
package app.ui

import app.ui.AnimeAccentKt.LocalAnimeAccent
import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AccountErrorMessages
import app.account.Strings
import app.attest.BusinessException
import app.attest.RememberedAccountStore
import app.attest.ReportFieldException
import app.media.ApiMappers
import app.media.ContentRepository
import app.media.PlaybackHistory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Entry composable for all account modes. `showHeader`, `showBack` and the cached account fix the
 * starting mode only once, because that choice is remembered. When `onSignedIn` is null, a
 * successful login, registration or password change recreates the host Activity instead of calling
 * back.
 */
@Composable
public fun AccountScreen(
   api: ContentRepository,
   library: PlaybackHistory,
   showBack: Boolean = false,
   showHeader: Boolean = false,
   onSignedIn: (() -> Unit)? = null,
   showFooter: Boolean = true,
   onBack: () -> Unit
) {
   val context = LocalContext.current
   val c = AppColorsLocal.current
   val scope = rememberCoroutineScope()
   val keyboard = LocalSoftwareKeyboardController.current
   val focusManager = LocalFocusManager.current
   // The value of this state is passed as the details flag to `ErrorHandler2.describeError`, and
   // the holder itself is handed to the startup loader.
   val networkState = rememberNetworkAvailable()
   val showErrorDetails by networkState
   // Seeded from the cached account so the first frame can choose a mode without waiting for the
   // network. It is replaced later by the loader and after a successful bind or profile update.
   val accountState = remember { mutableStateOf(api.readCachedAccount()) }
   var account by accountState
   // Stays null until the loader fills it. While it is null, `domains` is empty, `emailError`
   // returns null, and the register button stays disabled, because `listOf("both",
   // registerMode).contains(null)` is false.
   val authConfigState = remember { mutableStateOf<JSONObject?>(null) }
   var authConfig by authConfigState
   // Chooses the starting mode once. For example, showHeader=false with a cached account gives
   // "security" when showBack is true and "profile" when it is false; a header or no cached
   // account gives "login".
   val modeState = remember {
      mutableStateOf(if (!showHeader && account != null) (if (showBack) "security" else "profile") else "login")
   }
   var mode by modeState
   val showScannerState = remember { mutableStateOf(false) }
   var showScanner by showScannerState
   val showDevicesState = remember { mutableStateOf(false) }
   var showDevices by showDevicesState
   val inviteCodeState = remember { mutableStateOf("") }
   var inviteCode by inviteCodeState
   // The store is rebuilt only if the context changes. Both the checkbox state and the identifier
   // field start from what it has saved, so a remembered identifier is pre-filled.
   val store = remember(context) { RememberedAccountStore(context) }
   var rememberAccount by remember { mutableStateOf(store.isEnabled) }
   val identifierState = remember { mutableStateOf(store.identifier) }
   var identifier by identifierState
   val passwordState = remember { mutableStateOf("") }
   var password by passwordState
   val confirmPasswordState = remember { mutableStateOf("") }
   var confirmPassword by confirmPasswordState
   val oldPasswordState = remember { mutableStateOf("") }
   var oldPassword by oldPasswordState
   val codeState = remember { mutableStateOf("") }
   var code by codeState
   val emailNameState = remember { mutableStateOf("") }
   var emailName by emailNameState
   var emailDomain by remember { mutableStateOf("") }
   val showDomainDialogState = remember { mutableStateOf(false) }
   var showDomainDialog by showDomainDialogState
   var domainQuery by remember { mutableStateOf("") }
   val showAvatarsState = remember { mutableStateOf(false) }
   var showAvatars by showAvatarsState
   val accent = c.primary
   // Rebuilt from the config's "domains" array on every recomposition, and empty while the config
   // or the array is missing. Kotlin lists compare by content, so the LaunchedEffect keyed on it
   // restarts only when the entries actually change.
   val domains: List<String> = authConfig?.optJSONArray("domains")?.let { array ->
      (0 until array.length()).map { array.getString(it) }
   } ?: emptyList()
   // Server token returned by `requestCode` and sent back together with the six-character code. It
   // is cleared whenever the target or the registration method changes.
   val challengeState = remember { mutableStateOf("") }
   var challenge by challengeState
   val avatarsState = remember { mutableStateOf(emptyList<JSONObject>()) }
   val avatars by avatarsState
   val avatarBaseUrlState = remember { mutableStateOf("") }
   val avatarBaseUrl by avatarBaseUrlState
   // Either "username" or "email". It picks the registration input and is sent as the body's
   // "mode"; the loader may overwrite it from the server config.
   val registerModeState = remember { mutableStateOf("username") }
   var registerMode by registerModeState
   // Starts from the cached account, or "" when there is none, so profile mode opens with the
   // current nickname already filled in.
   val nicknameState = remember { mutableStateOf(account?.optString("nickname") ?: "") }
   var nickname by nicknameState
   val profileExtraState = remember { mutableStateOf(account?.optString("") ?: "") }
   var profileExtra by profileExtraState
   // Avatar id 0 means none has been chosen; the picker row shows different text for 0 than for a
   // numbered id.
   val avatarIdState = remember { mutableIntStateOf(account?.optInt("avatar") ?: 0) }
   var avatarId by avatarIdState
   // True while a `runAction` coroutine is running. It makes further `runAction` calls return at
   // once and disables the fields and buttons.
   var loading by remember { mutableStateOf(false) }
   // The feedback line: its text, whether it shows as the banner, and a new id per message.
   val noticeTextState = remember { mutableStateOf("") }
   val noticeText by noticeTextState
   val noticeProminentState = remember { mutableStateOf(false) }
   val noticeProminent by noticeProminentState
   // Incremented on every `showError` call, including clears, so each message gets its own banner
   // key ("request:1", "request:2", …) even when its text repeats.
   var noticeId by remember { mutableIntStateOf(0) }
   // Seconds left before another code may be requested. The LaunchedEffect below counts it down to
   // zero.
   var resendCooldown by remember { mutableIntStateOf(0) }

   // Only registration errors may be shown prominently.
   fun showError(text: String, prominent: Boolean = false) {
      submitAccountText(noticeTextState, noticeProminentState, text)
      noticeProminentState.value = mode == "register" && prominent && text.isNotBlank()
      noticeId++
   }
   // Adapter for the helper actions that take a `(Boolean) -> Unit`. Its text is blank, so the
   // flag it is given never makes anything prominent.
   val clearFeedback: (Boolean) -> Unit = { showError("", it) }

   // Passes the mode holder, the password, code and challenge holders, the notice holder and the
   // next mode to `resetFormFieldsAlias`, then clears the feedback line. The identifier, nickname
   // and invite code are not among the holders passed.
   fun switchMode(next: String) {
      resetFormFieldsAlias(modeState, passwordState, confirmPasswordState, oldPasswordState, codeState, challengeState, noticeTextState, next)
      showError("")
   }

   // Shared by the system back gesture and the arrow button. Sub-flows go back to their parent
   // (register and reset to login, bind and password to security), while login, profile and
   // security leave through `onBack`.
   fun goBack() {
      when (mode) {
         "register" -> switchMode("login")
         "bind" -> switchMode("security")
         "reset" -> switchMode("login")
         "password" -> switchMode("security")
         else -> onBack()
      }
   }

   // Checks the typed email name only while registering by email with a loaded config; in every
   // other case it returns null and never blocks. A missing "allow_non_numeric_qq" key counts as
   // true.
   fun emailError(value: String): String? {
      return if (mode == "register" && registerMode == "email" && authConfig != null) {
         validateEmailName(value, domains, authConfig!!.optBoolean("allow_non_numeric_qq", true))
      } else {
         null
      }
   }

   // Turns an exception into feedback text. Field errors are looked up by field and reason;
   // BusinessException codes 409, 429, 401 and 400 get fixed texts. Anything else, such as code
   // 500 or an I/O error, falls through to `ErrorHandler2` and joins its title and detail.
   fun errorMessage(e: Exception): String {
      return if (e is ReportFieldException) {
         AccountErrorMessages.instance.errorMessage(e.field, e.reason)
      } else if (e is BusinessException && e.resultCode == 409) {
         Strings.text("")
      } else if (e is BusinessException && e.resultCode == 429) {
         Strings.text("")
      } else if (e is BusinessException && e.resultCode == 401) {
         Strings.text("")
      } else if (e is BusinessException && e.resultCode == 400) {
         Strings.text("")
      } else {
         val description = ErrorHandler2.describeError(e, showErrorDetails, false)
         description.title + "" + description.detail
      }
   }

   // Runs one request at a time and reports its failure in the feedback line.
   fun runAction(action: suspend () -> Unit) {
      if (loading) {
         return
      }
      loading = true
      showError("")
      scope.launch {
         try {
            action()
         } catch (e: CancellationException) {
            throw e
         } catch (e: Exception) {
            val message = errorMessage(e)
            val prominent = if (e is ReportFieldException) {
               isProminentError(e.field, e.reason)
            } else {
               e is BusinessException && e.resultCode == 429
            }
            showError(message, prominent)
         } finally {
            loading = false
         }
      }
   }

   // Runs the local checks in a fixed order and stops at the first failure, showing it prominently
   // and sending nothing. In login mode the remember choice is saved before validation.
   // Registration saves it only after the server accepts the request.
   fun submit(target: String) {
      if (mode == "login") {
         store.setRemembered(rememberAccount, target)
      }
      val emailProblem = emailError(target)
      if (emailProblem != null) {
         showError(emailProblem, true)
         return
      }
      if (listOf("register", "password", "reset").contains(mode)) {
         val username = account?.optString("username") ?: ""
         val email = account?.optString("email")
         // The validator receives the target and the cached account's username and email alongside
         // the password; without a cached account these are "" and "".
         val passwordProblem = validatePassword(password, listOf(target, username, email ?: ""))
         if (passwordProblem != null) {
            showError(passwordProblem, true)
            return
         }
      }
      // A blank invite code is allowed. A non-blank one must fully match the pattern, because
      // `matches` tests the whole string.
      if (mode == "register" && inviteCode.isNotBlank() && !Regex("").matches(inviteCode)) {
         showError(Strings.text(""), true)
         return
      }
      if (mode == "register" && registerMode == "username") {
         val usernameProblem = validateUsername(identifier)
         if (usernameProblem != null) {
            showError(usernameProblem, true)
            return
         }
      }
      if (listOf("register", "password", "reset").contains(mode)) {
         // Each character must lie in '!'..'~' (0x21–0x7E). For example, "abc def" fails at the
         // space (0x20), and any non-ASCII letter or DEL (0x7F) also fails.
         for (ch in password) {
            if (!('!' <= ch && ch < '\u007f')) {
               showError(Strings.text(""), true)
               return
            }
         }
      }
      if (listOf("register", "password", "reset").contains(mode)) {
         // Counted in code points, but the loop above allows only ASCII, so this equals the number
         // of chars. Lengths 6 to 40 pass: 5 fails, 40 passes, 41 fails.
         val length = password.codePointCount(0, password.length)
         if (6 > length || length >= 41) {
            showError(Strings.text(""), true)
            return
         }
      }
      // The confirmation must match exactly. Profile, login and bind have no confirm field and
      // skip this check.
      if (listOf("register", "password", "reset").contains(mode) && password != confirmPassword) {
         showError(Strings.text(""), true)
         return
      }
      // Reset, bind and profile finish inside the `when` and return early. Login, register and
      // password fall through to the shared session path below.
      runAction {
         when (mode) {
            "reset" -> {
               val body = JSONObject()
                  .put("identifier", target)
                  .put("password", password)
                  .put("code", code)
                  .put("challenge", challenge)
               api.postAuth("reset-password", body)
               // The mode is switched before the success text is set, because `switchMode` clears
               // the notice; in the reverse order the message would be wiped at once.
               switchMode("login")
               showError(Strings.text(""))
               return@runAction
            }
            "bind" -> {
               val body = JSONObject()
                  .put("identifier", target)
                  .put("old_password", oldPassword)
                  .put("code", code)
                  .put("challenge", challenge)
               api.postAuth("bind-email", body)
               // The account is reloaded after binding so the security summary shows the new
               // email.
               account = api.fetchAccount()
               switchMode("security")
               showError(Strings.text(""))
               return@runAction
            }
            "profile" -> {
               val body = JSONObject()
                  .put("nickname", nickname)
                  .put("avatar", avatarId)
                  .put("", profileExtra)
               // The server's reply becomes the new account, so later screens read the saved
               // nickname and avatar from it.
               account = api.updateProfile(body)
               showError(Strings.text(""))
               return@runAction
            }
         }
         val registering = mode == "register"
         // Runs only for a registration made from the embedded placement (no header, footer
         // shown), and always before the sign-up request.
         if (registering && !showHeader && showFooter) {
            library.syncTo(api)
         }
         val body = JSONObject().put("identifier", target).put("password", password)
         if (registering) {
            body.put("mode", registerMode)
               .put("nickname", nickname)
               .put("avatar", avatarId)
               .put("code", code)
               .put("challenge", challenge)
               .put("invite_code", inviteCode)
         }
         if (mode == "password") {
            body.put("old_password", oldPassword)
         }
         // The endpoint name is the current mode, so it is "login", "register" or "password" here.
         val response = api.postAuth(if (mode != "password") mode else "password", body)
         api.applySession(response, registering, library)
         if (registering) {
            store.setRemembered(rememberAccount, target)
            // The toast is tied to the application context because the Activity may be recreated
            // right after this line. A null message shows no toast.
            val message = registerSuccessMessage(response)
            if (message != null) {
               Toast.makeText(context.applicationContext, message, Toast.LENGTH_LONG).show()
            }
         }
         // When the context is not an Activity and no callback was given, nothing else happens
         // after the session is applied.
         if (onSignedIn != null) {
            onSignedIn()
         } else {
            (context as? Activity)?.recreate()
         }
      }
   }

   val target = if (mode == "register" && registerMode == "email") {
      if (emailDomain.isBlank()) "" else "$emailName@$emailDomain"
   } else {
      identifier
   }

   // Once the domains arrive, a domain that is not in the list, including the initial "", is
   // replaced by the first entry.
   LaunchedEffect(domains) {
      if (domains.isNotEmpty() && emailDomain !in domains) {
         emailDomain = domains.first()
      }
   }
   // Runs once each time the screen enters composition and fills the config, avatars, account,
   // profile fields and register mode through their holders.
   LaunchedEffect(Unit) {
      fetchUserInfoCoroutine(api, showHeader, avatarsState, avatarBaseUrlState, authConfigState, registerModeState, accountState,
         nicknameState, profileExtraState, avatarIdState, networkState, noticeTextState, noticeProminentState)
   }
   // A change of address or registration method drops the issued challenge and the typed code, so
   // a code sent to one address is never submitted with another. It also runs on the first
   // composition, when both are already empty.
   LaunchedEffect(target, registerMode) {
      challenge = ""
      code = ""
   }
   // Every change of the value restarts this effect. It waits one second and then decrements,
   // which starts it again, so 60 reaches 0 after about 60 seconds. Leaving the screen cancels the
   // countdown.
   LaunchedEffect(resendCooldown) {
      if (resendCooldown > 0) {
         delay(1000)
         resendCooldown -= 1
      }
   }

   // These three flows need a code and a challenge before they can submit.
   val needsCode = (mode == "register" && registerMode == "email") || mode == "reset" || mode == "bind"
   val registrationClosed = mode == "register" && authConfig?.optString("mode") == "closed"
   // A prominent registration error takes the banner before the closed-registration notice.
   // Outside register mode, no banner is shown.
   val bannerText = if (mode == "register" && noticeProminent) {
      noticeText
   } else if (registrationClosed) {
      Strings.text("")
   } else {
      ""
   }
   // Request messages get their own id as the key, while the policy notice keeps one constant key.
   val bannerKey = if (noticeProminent) "request:" + noticeId else "policy:closed"
   val policyNotice = authNoticeFor(mode, authConfig)
   // Profile needs only `!loading`. Password mode skips the target check and bind skips the
   // password check; the others need both. A code must be exactly 6 characters long (its digits
   // are not checked) and have a challenge. Registration also needs the config mode to be "both"
   // or equal to `registerMode`: config "email" with `registerMode` "username" stays disabled.
   val canSubmit = !loading &&
      (mode == "profile" || (mode == "password" || target.isNotBlank()) && (mode == "bind" || password.isNotEmpty())) &&
      (!needsCode || code.length == 6 && challenge.isNotBlank()) &&
      (mode != "register" || listOf<String?>("both", registerMode).contains(authConfig?.optString("mode")))

   // The scanner and the device list take over the whole screen and return early, so the back
   // handler and the form below are not composed. Closing the scanner returns to "security", while
   // closing the device list sets "login".
   if (showScanner) {
      ScanLoginScreen(api, { showScanner = false; mode = "security" }, ResetFormStatesAction(clearFeedback, passwordState, confirmPasswordState,
         oldPasswordState, codeState, challengeState, showDomainDialogState, showAvatarsState, showScannerState, showDevicesState))
      return
   }
   if (showDevices) {
      DeviceListScreen(
         api,
         { showDevices = false; mode = "login" },
         ApplyFieldStatesAction(clearFeedback, passwordState, confirmPasswordState, oldPasswordState, codeState, challengeState,
            showDomainDialogState, showAvatarsState, showScannerState, showDevicesState),
         ResetFormStatesAction(clearFeedback, passwordState, confirmPasswordState, oldPasswordState, codeState, challengeState,
            showDomainDialogState, showAvatarsState, showScannerState, showDevicesState)
      )
      return
   }
   // Registered only while the main form is composed, so the system back gesture follows the same
   // mode tree as the arrow button.
   BackHandler { goBack() }
   AppSystemBars(c.isDark, c.background)
   Box(Modifier.fillMaxSize().background(c.background)) {
      Box(
         Modifier.fillMaxWidth().height(270.dp).background(
            Brush.verticalGradient(listOf(if (c.isDark) c.primaryContainer else Color(0xFFEEE5FC), c.background))
         )
      )
      // The content is capped at 560dp and centred, and it is padded for the status bar, the
      // navigation bar and the keyboard, so fields stay above the IME.
      Column(
         Modifier.align(Alignment.TopCenter)
            .widthIn(max = 560.dp)
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
      ) {
         Row(
            Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
         ) {
            IconButton(
               onClick = { goBack() },
               modifier = Modifier.semantics { contentDescription = Strings.text("") }
            ) {
               // Back chevron made of two strokes meeting at 30% width, 50% height.
               Canvas(Modifier.size(20.dp)) {
                  val stroke = 1.6.dp.toPx()
                  drawLine(c.text, Offset(size.width * 0.65f, size.height * 0.15f), Offset(size.width * 0.3f, size.height * 0.5f), stroke)
                  drawLine(c.text, Offset(size.width * 0.3f, size.height * 0.5f), Offset(size.width * 0.65f, size.height * 0.85f), stroke)
               }
            }
         }
         // The weight gives the scroll area all the height left under the top bar, and in login
         // mode also above the footer note.
         Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 22.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
         ) {
            if (policyNotice != null) {
               AuthNoticeCard(policyNotice, Modifier.padding(top = 4.dp))
            }
            if (mode == "register") {
               Text(
                  Strings.text(""),
                  modifier = Modifier.padding(top = if (policyNotice != null) 2.dp else 8.dp, bottom = 2.dp),
                  color = c.text,
                  fontSize = 22.sp,
                  fontWeight = FontWeight.Bold,
                  lineHeight = 30.sp
               )
            } else {
               Box(Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 16.dp)) {
                  Column(
                     Modifier.padding(top = 8.dp, end = 82.dp),
                     verticalArrangement = Arrangement.spacedBy(12.dp)
                  ) {
                     val title = when (mode) {
                        "profile" -> Strings.text("")
                        "bind" -> Strings.text("")
                        "reset" -> Strings.text("")
                        "security" -> Strings.text("")
                        "password" -> Strings.text("")
                        else -> Strings.text("")
                     }
                     Text(title, color = c.text, fontSize = 25.sp, fontWeight = FontWeight.SemiBold, lineHeight = 36.sp)
                     val subtitle = when (mode) {
                        "profile" -> Strings.text("")
                        "bind" -> Strings.text("")
                        "reset" -> Strings.text("")
                        "security" -> Strings.text("")
                        "password" -> Strings.text("")
                        else -> Strings.text("")
                     }
                     Text(subtitle, color = c.secondary, fontSize = 13.sp)
                  }
                  Canvas(Modifier.align(Alignment.TopEnd).size(70.dp)) {
                     drawCircle(accent.copy(alpha = if (c.isDark) 0.16f else 0.1f))
                  }
               }
            }
            if (bannerText.isNotBlank()) {
               FeedbackBanner(bannerText, bannerKey)
            }
            // Uses the accent provided by LocalAnimeAccent when there is one; otherwise a fixed
            // colour that depends on the theme.
            val linkColor = LocalAnimeAccent.current?.color ?: Color(if (c.isDark) 0xFFFFB36B else 0xFFB34716)
            // Inline notice, shown only when the same text is not already in the banner. The first
            // case-insensitive match of the looked-up phrase is styled, from its start index to
            // start plus the phrase's length.
            if (noticeText.isNotBlank()) {
               if (!(mode == "register" && noticeProminent)) {
                  val styled = buildAnnotatedString {
                     append(noticeText)
                     val start = noticeText.indexOf(Strings.text(""), 0, true)
                     if (start >= 0) {
                        addStyle(
                           SpanStyle(color = linkColor, fontWeight = FontWeight.Bold),
                           start,
                           Strings.text("").length + start
                        )
                     }
                  }
                  Text(styled, color = accent, fontSize = 13.sp)
               }
            }
            if (mode == "register") {
               // The username/email tabs appear only when the config allows both methods;
               // otherwise `registerMode` stays as it was set.
               if (authConfig?.optString("mode") == "both") {
                  Row(
                     Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                     horizontalArrangement = Arrangement.spacedBy(24.dp),
                     verticalAlignment = Alignment.Top
                  ) {
                     listOf("username" to Strings.text(""), "email" to Strings.text("")).forEach { (key, label) ->
                        Column(
                           Modifier.appClickable(!loading, indicate = true) { registerMode = key }.padding(vertical = 6.dp),
                           horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                           val selected = registerMode == key
                           Text(
                              label,
                              color = animatedColor(if (selected) accent else c.secondary),
                              fontSize = 15.sp,
                              fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                              maxLines = 1
                           )
                           Spacer(Modifier.height(6.dp))
                           Box(
                              Modifier.width(24.dp).height(3.dp).background(
                                 animatedColor(if (selected) accent else accent.copy(alpha = 0f)),
                                 RoundedCornerShape(2.dp)
                              )
                           )
                        }
                     }
                  }
               }
               if (registerMode == "email") {
                  val config = authConfig
                  val nameLabel = if (emailDomain.equals("", ignoreCase = true) && config != null &&
                     !config.optBoolean("allow_non_numeric_qq", true)
                  ) {
                     Strings.text("")
                  } else {
                     Strings.text("")
                  }
                  AuthField(
                     nameLabel,
                     emailName,
                     !loading,
                     keyboardType = KeyboardType.Email,
                     onValueChange = { value ->
                        val at = value.indexOf('@')
                        if (at >= 0) {
                           emailName = value.substring(0, at)
                           val typed = value.substring(at + 1)
                           if (typed in domains) {
                              emailDomain = typed
                           }
                        } else {
                           emailName = value
                        }
                        showError("")
                     },
                     trailing = {
                        Text(
                           "@$emailDomain",
                           modifier = Modifier.appClickable(!loading && domains.isNotEmpty(), indicate = true) {
                              // The keyboard is hidden and focus cleared before the dialog opens,
                              // and the current domain is copied into `domainQuery` so it shows as
                              // selected.
                              keyboard?.hide()
                              focusManager.clearFocus()
                              domainQuery = emailDomain
                              showDomainDialog = true
                           }.padding(horizontal = 8.dp),
                           color = c.text,
                           fontSize = 14.sp
                        )
                     }
                  )
               } else {
                  AuthField(Strings.text(""), identifier, !loading, onValueChange = {
                     identifier = it
                     showError("")
                  })
               }
            }
            // Login uses a text keyboard because it accepts any identifier; reset and bind use an
            // email keyboard. While remembering is on, every keystroke saves the identifier.
            if (listOf("login", "reset", "bind").contains(mode)) {
               AuthField(
                  if (mode == "login") Strings.text("") else Strings.text(""),
                  identifier,
                  !loading,
                  keyboardType = if (mode == "login") KeyboardType.Text else KeyboardType.Email,
                  onValueChange = {
                     identifier = it
                     showError("")
                     if (rememberAccount) {
                        store.setRemembered(true, it)
                     }
                  }
               )
            }
            if (listOf("password", "bind").contains(mode)) {
               AuthField(Strings.text(""), oldPassword, !loading, password = true, onValueChange = { oldPassword = it })
            }
            if (needsCode) {
               AuthField(
                  Strings.text(""),
                  code,
                  !loading,
                  keyboardType = KeyboardType.Number,
                  onValueChange = { code = it },
                  trailing = {
                     val canSend = !loading && resendCooldown == 0 && target.isNotBlank()
                     Text(
                        if (resendCooldown > 0) Strings.text("", resendCooldown) else Strings.text(""),
                        modifier = Modifier.appClickable(canSend, indicate = true) {
                           // Email validation runs again here because requesting a code skips
                           // `submit`.
                           val problem = emailError(target)
                           if (problem != null) {
                              showError(problem, true)
                           } else {
                              runAction {
                                 val sent = api.requestCode(target, mode, oldPassword)
                                 // The challenge and the cooldown both come from the server reply;
                                 // setting the cooldown starts the countdown effect.
                                 challenge = sent.challenge
                                 resendCooldown = sent.cooldownSeconds
                                 showError(Strings.text(""))
                              }
                           }
                        }.padding(horizontal = 8.dp),
                        color = if (canSend) accent else c.hint,
                        fontSize = 14.sp
                     )
                  }
               )
               // The hint shows whenever "email_ready" is missing or false, including before the
               // config loads.
               if (authConfig?.optBoolean("email_ready") != true) {
                  Text(Strings.text(""), color = c.secondary, fontSize = 12.sp)
               }
            }
            // A password field appears in login, register, reset and password mode, with the label
            // chosen per mode.
            if (!listOf("profile", "bind", "security").contains(mode)) {
               val passwordLabel = when (mode) {
                  "register" -> Strings.text("")
                  "reset", "password" -> Strings.text("")
                  else -> Strings.text("")
               }
               AuthField(passwordLabel, password, !loading, password = true, onValueChange = { password = it })
            }
            if (listOf("register", "password", "reset").contains(mode)) {
               AuthField(
                  if (mode == "register") Strings.text("") else Strings.text(""),
                  confirmPassword,
                  !loading,
                  password = true,
                  onValueChange = { confirmPassword = it }
               )
               // The inline password hint shows in password and reset mode; registration omits it.
               if (mode != "register") {
                  Text(
                     passwordHint(),
                     modifier = Modifier.align(Alignment.CenterHorizontally),
                     color = c.secondary,
                     fontSize = 11.sp,
                     lineHeight = 16.sp
                  )
               }
            }
            if (mode == "register") {
               AuthField(Strings.text(""), inviteCode, !loading, onValueChange = { inviteCode = it })
            }
            if (listOf("profile", "register").contains(mode)) {
               AuthField(
                  if (mode == "register") Strings.text("") else Strings.text(""),
                  nickname,
                  !loading,
                  onValueChange = { nickname = it }
               )
               // Profile mode alone adds the explanatory text and the extra field; registration
               // shows only nickname and avatar.
               if (mode == "profile") {
                  Text(Strings.text(""), color = c.secondary, fontSize = 12.sp, lineHeight = 18.sp)
               }
               if (mode == "profile") {
                  AuthField(Strings.text(""), profileExtra, !loading, onValueChange = { profileExtra = it })
               }
               // The whole row toggles the avatar grid. An id with no matching avatar gets an
               // empty URL.
               Row(
                  Modifier.fillMaxWidth()
                     .appClickable(!loading, indicate = true) { showAvatars = !showAvatars }
                     .padding(vertical = 4.dp),
                  verticalAlignment = Alignment.CenterVertically
               ) {
                  val selectedAvatar = avatars.firstOrNull { it.optInt("") == avatarId }
                  val avatarUrl = selectedAvatar?.optString("url") ?: ""
                  AvatarImage(avatarUrl, avatarBaseUrl, Modifier.size(44.dp).clip(CircleShape))
                  val avatarText = if (avatarId == 0) {
                     if (mode == "register") Strings.text("") else Strings.text("")
                  } else {
                     Strings.text("", avatarId)
                  }
                  Text(
                     avatarText,
                     modifier = Modifier.weight(1f).padding(start = 10.dp),
                     color = c.secondary,
                     fontSize = 13.sp
                  )
                  Text(if (showAvatars) "" else "", color = c.secondary)
               }
               if (showAvatars) {
                  // Five avatars per row, so 12 avatars make rows of 5, 5 and 2, with SpaceEvenly
                  // spreading the short row.
                  avatars.chunked(5).forEach { row ->
                     Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                     ) {
                        row.forEach { avatar ->
                           Box(
                              Modifier.padding(4.dp)
                                 .background(
                                    if (avatarId == avatar.optInt("")) c.primaryContainer else Color.Transparent,
                                    CircleShape
                                 )
                                 .appClickable(!loading, indicate = true) {
                                    // Choosing an avatar also closes the grid; nothing is sent
                                    // until the form is submitted.
                                    avatarId = avatar.optInt("")
                                    showAvatars = false
                                 }
                                 .padding(4.dp)
                           ) {
                              AvatarImage(avatar.optString("url"), avatarBaseUrl, Modifier.size(46.dp).clip(CircleShape))
                           }
                        }
                     }
                  }
               }
            }
            Spacer(Modifier.height(4.dp))
            if (mode != "security") {
               // Security mode has no submit button, since its actions are in the rows below. The
               // bind and reset variants wrap the same `submit(target)` call with the field
               // holders.
               Button(
                  onClick = when (mode) {
                     // Bind and reset send the address with the code sent to it.
                     "bind" -> SubmitFormAction({ submit(target) }, identifierState, oldPasswordState, codeState, nicknameState, emailNameState,
                        inviteCodeState, challengeState)
                     "reset" -> SubmitFormFallbackAction({ submit(target) }, identifierState, passwordState, codeState, nicknameState,
                        emailNameState, inviteCodeState, challengeState)
                     else -> ({ submit(target) })
                  },
                  modifier = Modifier.fillMaxWidth().height(50.dp),
                  enabled = canSubmit,
                  shape = RoundedCornerShape(8.dp),
                  colors = ButtonDefaults.buttonColors(
                     containerColor = accent,
                     contentColor = c.onPrimary,
                     disabledContainerColor = c.primaryContainer,
                     disabledContentColor = c.hint
                  )
               ) {
                  // While a request runs, the button shows a loading label, and `canSubmit` keeps
                  // it disabled.
                  val label = if (loading) {
                     Strings.text("")
                  } else {
                     when (mode) {
                        "login" -> Strings.text("")
                        "register" -> Strings.text("")
                        else -> Strings.text("")
                     }
                  }
                  Text(label, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
               }
            }
            if (listOf("login", "register").contains(mode)) {
               Row(
                  Modifier.fillMaxWidth()
                     .heightIn(min = 48.dp)
                     .toggleable(value = rememberAccount, enabled = !loading, role = Role.Checkbox) {
                        rememberAccount = it
                        store.setRemembered(it, identifier)
                     },
                  verticalAlignment = Alignment.CenterVertically
               ) {
                  Checkbox(
                     checked = rememberAccount,
                     onCheckedChange = null,
                     enabled = !loading,
                     colors = CheckboxDefaults.colors(
                        checkedColor = accent,
                        uncheckedColor = c.hint,
                        checkmarkColor = c.onPrimary
                     )
                  )
                  Column(Modifier.weight(1f).padding(start = 10.dp)) {
                     Text(Strings.text(""), color = c.text, fontSize = 14.sp)
                     if (mode != "register") {
                        Text(Strings.text(""), color = c.hint, fontSize = 11.sp, lineHeight = 16.sp)
                     }
                  }
               }
            }
            if (mode == "login") {
               Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                  // Built from the mode and field holders, the same set `switchMode` passes,
                  // rather than through `switchMode` itself.
                  TextButton(onClick = ResetFormFieldsAction(modeState, passwordState, confirmPasswordState, oldPasswordState, codeState,
                     challengeState, noticeTextState), contentPadding = PaddingValues(0.dp)) {
                     Text(Strings.text(""), color = accent, fontSize = 13.sp)
                  }
                  TextButton(onClick = { switchMode("register") }, contentPadding = PaddingValues(0.dp)) {
                     Text(Strings.text(""), color = accent, fontSize = 13.sp)
                  }
               }
            }
            if (mode == "register") {
               TextButton(
                  onClick = { switchMode("login") },
                  modifier = Modifier.align(Alignment.CenterHorizontally)
               ) {
                  Text(Strings.text(""), color = accent, fontSize = 13.sp)
               }
            }
            if (mode == "security") {
               if (mode == "security") {
                  // Each blank username or email is replaced with a fallback text, so both lines
                  // always show something.
                  val username = account?.optString("username") ?: ""
                  Text(
                     Strings.text("") + (if (username.isBlank()) Strings.text("") else username),
                     color = c.secondary,
                     fontSize = 13.sp
                  )
                  val email = account?.optString("email") ?: ""
                  Text(
                     Strings.text("") + (if (email.isBlank()) Strings.text("") else email),
                     color = c.secondary,
                     fontSize = 13.sp
                  )
               }
               Text(Strings.text(""), modifier = Modifier.padding(top = 8.dp), color = c.secondary, fontSize = 13.sp)
               Surface(
                  modifier = Modifier.fillMaxWidth(),
                  shape = RoundedCornerShape(14.dp),
                  color = c.surface,
                  border = BorderStroke(1.dp, c.secondary.copy(alpha = 0.12f))
               ) {
                  Column {
                     AccountActionRow("email", Strings.text(""), Strings.text(""), !loading) { switchMode("bind") }
                     AccountActionRow("lock", Strings.text(""), Strings.text(""), !loading) { switchMode("password") }
                     // The scan and device rows build the same action with the scanner and device
                     // flag holders passed in opposite order.
                     AccountActionRow("scan", Strings.text(""), Strings.text(""), !loading, ApplyFieldStatesAction(clearFeedback, passwordState,
                        confirmPasswordState, oldPasswordState, codeState, challengeState, showDomainDialogState, showAvatarsState, showScannerState, showDevicesState))
                     AccountActionRow("device", Strings.text(""), Strings.text(""), !loading, ApplyFieldStatesAction(clearFeedback, passwordState,
                        confirmPasswordState, oldPasswordState, codeState, challengeState, showDomainDialogState, showAvatarsState, showDevicesState, showScannerState))
                  }
               }
               // Logout goes through `runAction`, so a failure shows in the feedback line and
               // repeated taps are ignored. The Activity is recreated only after the logout call
               // returns.
               OutlinedButton(
                  onClick = {
                     runAction {
                        api.logout()
                        (context as? Activity)?.recreate()
                     }
                  },
                  modifier = Modifier.fillMaxWidth().heightIn(min = 50.dp),
                  enabled = !loading,
                  shape = RoundedCornerShape(12.dp),
                  colors = ButtonDefaults.outlinedButtonColors(
                     containerColor = c.background,
                     contentColor = Color(if (c.isDark) 0xFFFF9B84 else 0xFFB8442C)
                  ),
                  border = BorderStroke(1.dp, c.secondary.copy(alpha = 0.22f))
               ) {
                  Text(Strings.text(""))
               }
            }
            Spacer(Modifier.height(16.dp))
         }
         // The login note sits outside the scroll area, so it stays pinned under the form.
         if (mode == "login") {
            Text(
               Strings.text(""),
               modifier = Modifier.padding(20.dp)
                  .fillMaxWidth()
                  .background(c.surface, RoundedCornerShape(8.dp))
                  .padding(12.dp),
               color = c.secondary,
               fontSize = 11.sp,
               lineHeight = 17.sp
            )
         }
      }
   }
   if (showDomainDialog) {
      // A tap outside does not close the dialog, only a dismiss request does. Choosing a domain
      // applies it at once and leaves the dialog open.
      AppDialog(
         onDismissRequest = { showDomainDialog = false },
         title = Strings.text(""),
         dismissOnClickOutside = false
      ) {
         Column {
            domains.forEach { domain ->
               val selected = domain == domainQuery
               Text(
                  "@$domain",
                  modifier = Modifier.fillMaxWidth()
                     .appClickable(true, indicate = true) {
                        domainQuery = domain
                        emailDomain = domain
                     }
                     .padding(vertical = 12.dp),
                  color = if (selected) accent else c.text,
                  fontSize = 15.sp,
                  fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
               )
            }
         }
      }
   }
}

/**
 * Stateless text field: the caller owns the value, while password visibility is local to each
 * field. The label is both the placeholder and the accessibility description. A password field
 * always uses the password keyboard and shows the eye toggle, so its `trailing` is ignored.
 */
@Composable
private fun AuthField(
   label: String,
   value: String,
   enabled: Boolean,
   password: Boolean = false,
   keyboardType: KeyboardType = KeyboardType.Text,
   onValueChange: (String) -> Unit,
   trailing: (@Composable () -> Unit)? = null
) {
   val c = AppColorsLocal.current
   var visible by remember { mutableStateOf(false) }
   BasicTextField(
      value = value,
      onValueChange = onValueChange,
      modifier = Modifier.fillMaxWidth()
         .heightIn(min = 56.dp)
         .clip(RoundedCornerShape(7.dp))
         .background(Color(if (c.isDark) 0xFF292929 else 0xFFF2F2F2))
         .semantics { contentDescription = label },
      enabled = enabled,
      textStyle = TextStyle(color = c.text, fontSize = 15.sp),
      keyboardOptions = KeyboardOptions(keyboardType = if (password) KeyboardType.Password else keyboardType),
      singleLine = true,
      visualTransformation = if (password && !visible) PasswordVisualTransformation() else VisualTransformation.None,
      cursorBrush = SolidColor(c.primary),
      decorationBox = { inner ->
         Row(
            Modifier.fillMaxSize().padding(start = 14.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
         ) {
            Box(Modifier.weight(1f)) {
               // The placeholder is drawn under the inner text field and only while the value is
               // empty.
               if (value.isEmpty()) {
                  Text(label, color = c.hint, fontSize = 15.sp)
               }
               inner()
            }
            if (password) {
               Box(
                  Modifier.size(48.dp)
                     .semantics { contentDescription = if (visible) Strings.text("") else Strings.text("") }
                     .appClickable(enabled, role = Role.Button, indicate = false) { visible = !visible },
                  contentAlignment = Alignment.Center
               ) {
                  // Eye icon: an outlined oval with a pupil circle, plus a diagonal slash while
                  // the text is hidden.
                  Canvas(Modifier.size(20.dp)) {
                     val tint = c.secondary
                     val stroke = Stroke(width = 1.5.dp.toPx())
                     drawOval(
                        tint,
                        topLeft = Offset(size.width * 0.08f, size.height * 0.25f),
                        size = Size(size.width * 0.84f, size.height * 0.5f),
                        style = stroke
                     )
                     drawCircle(tint, radius = size.minDimension * 0.14f, style = stroke)
                     if (!visible) {
                        drawLine(
                           tint,
                           Offset(size.width * 0.12f, size.height * 0.12f),
                           Offset(size.width * 0.88f, size.height * 0.88f),
                           stroke.width
                        )
                     }
                  }
               }
            } else {
               trailing?.invoke()
            }
         }
      }
   )
}

/**
 * A tappable row with an icon tile, a title, a subtitle and a chevron. When disabled, the icon and
 * title switch to the secondary colour and the click is turned off.
 */
@Composable
private fun AccountActionRow(
   icon: String,
   title: String,
   subtitle: String,
   enabled: Boolean,
   onClick: () -> Unit
) {
   val c = AppColorsLocal.current
   val accent = c.primary
   Row(
      modifier = Modifier.fillMaxWidth()
         .appClickable(enabled, indicate = true, onClick = onClick)
         .padding(16.dp, 16.dp),
      horizontalArrangement = Arrangement.spacedBy(12.dp),
      verticalAlignment = Alignment.CenterVertically
   ) {
      Box(
         Modifier.size(36.dp).background(
            accent.copy(alpha = if (c.isDark) 0.16f else 0.1f),
            RoundedCornerShape(10.dp)
         ),
         contentAlignment = Alignment.Center
      ) {
         Canvas(Modifier.size(20.dp)) {
            val tint = if (enabled) accent else c.secondary
            val stroke = Stroke(width = 1.6.dp.toPx())
            val w = size.width
            val h = size.height
            // The icon is chosen by key; any key other than "email", "scan" or "lock", such as
            // "device", draws the last shape.
            when (icon) {
               "email" -> {
                  drawRoundRect(tint, Offset(0.06f * w, h * 0.18f), Size(w * 0.88f, 0.64f * h), CornerRadius(w * 0.08f), style = stroke)
                  drawLine(tint, Offset(w * 0.08f, h * 0.23f), Offset(w * 0.5f, h * 0.52f), stroke.width)
                  drawLine(tint, Offset(w * 0.5f, h * 0.52f), Offset(0.92f * w, h * 0.23f), stroke.width)
               }
               "scan" -> {
                  // Four corner brackets, each arm 24% of the width, set 12% in from every edge,
                  // with a horizontal scan line across the middle.
                  val arm = 0.24f * w
                  val left = w * 0.12f
                  val top = h * 0.12f
                  val right = w * 0.88f
                  val bottom = h * 0.88f
                  drawLine(tint, Offset(left, top), Offset(left + arm, top), stroke.width)
                  drawLine(tint, Offset(left, top), Offset(left, top + arm), stroke.width)
                  drawLine(tint, Offset(right - arm, top), Offset(right, top), stroke.width)
                  drawLine(tint, Offset(right, top), Offset(right, top + arm), stroke.width)
                  drawLine(tint, Offset(left, bottom), Offset(left + arm, bottom), stroke.width)
                  drawLine(tint, Offset(left, bottom - arm), Offset(left, bottom), stroke.width)
                  drawLine(tint, Offset(right - arm, bottom), Offset(right, bottom), stroke.width)
                  drawLine(tint, Offset(right, bottom - arm), Offset(right, bottom), stroke.width)
                  drawLine(tint, Offset(0.22f * w, h * 0.5f), Offset(0.78f * w, h * 0.5f), stroke.width)
               }
               "lock" -> {
                  // A 180° sweep starting at 180° draws the upper half of the oval as the shackle
                  // above the lock body.
                  drawArc(
                     tint,
                     startAngle = 180.0f,
                     sweepAngle = 180.0f,
                     useCenter = false,
                     topLeft = Offset(0.27f * w, 0.06f * h),
                     size = Size(0.46f * w, 0.65f * h),
                     style = stroke
                  )
                  drawRoundRect(tint, Offset(0.14f * w, 0.4f * h), Size(0.72f * w, 0.54f * h), CornerRadius(w * 0.08f), style = stroke)
                  drawLine(tint, Offset(w * 0.5f, h * 0.6f), Offset(w * 0.5f, 0.74f * h), stroke.width)
               }
               else -> {
                  // Two outlined rounded rectangles, a large one on the left and a narrow one on
                  // the right, plus a short base line under the large one.
                  drawRoundRect(tint, Offset(0.04f * w, 0.1f * h), Size(0.58f * w, 0.65f * h), CornerRadius(0.06f * w), style = stroke)
                  drawLine(tint, Offset(w * 0.18f, 0.93f * h), Offset(0.48f * w, 0.93f * h), stroke.width)
                  drawRoundRect(tint, Offset(0.68f * w, 0.33f * h), Size(0.28f * w, h * 0.6f), CornerRadius(0.05f * w), style = stroke)
               }
            }
         }
      }
      Column(Modifier.weight(1.0f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
         Text(
            title,
            color = if (enabled) c.text else c.secondary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
         )
         Text(subtitle, color = c.secondary, fontSize = 12.sp, lineHeight = 17.sp)
      }
      // Right-pointing chevron whose tip is at 70% width and 50% height.
      Canvas(Modifier.size(12.dp)) {
         val strokeWidth = 1.5.dp.toPx()
         drawLine(
            c.secondary,
            Offset(size.width * 0.3f, size.height * 0.15f),
            Offset(size.width * 0.7f, size.height * 0.5f),
            strokeWidth
         )
         drawLine(
            c.secondary,
            Offset(size.width * 0.7f, size.height * 0.5f),
            Offset(size.width * 0.3f, size.height * 0.85f),
            strokeWidth
         )
      }
   }
}
