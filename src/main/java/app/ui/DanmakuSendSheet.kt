/*
 * Builds the compose-and-send panel for danmaku on an episode and hosts it either as a bottom
 * sheet or as a full-screen overlay with a scrim. DanmakuSendContent loads the send settings and
 * member rights, derives whether sending is allowed, and builds a DanmakuDraft that it keeps in
 * pendingDraft until the server accepts or rejects it. A failed send can keep the draft and its
 * request id, so the next tap resends the same draft. While the draft is kept, editing stays
 * locked. The overlay host switches the activity window to adjust-resize for as long as it is
 * shown and puts the previous soft-input mode back afterwards.
 */
package app.ui

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.account.Strings
import app.attest.BusinessException
import app.attest.ForbiddenException
import app.attest.RiskRestrictedException
import app.media.DanmakuDraft
import app.media.DanmakuReceipt
import app.media.DanmakuValidationException
import app.media.MemberEntitlements
import app.media.MemberRights
import app.media.ServiceRequestException
import app.media.ShowApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Wraps content in a dismissible container. When usesOverlayHost returns false it defers to
 * DanmakuBottomSheet. Otherwise it draws its own scrim and surface above sibling content with
 * zIndex 20.
 */
@Composable
private fun DanmakuSendHost(
    enabled: Boolean,
    dismissible: Boolean,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    val title = Strings.text("")
    if (!usesOverlayHost(enabled)) {
        DanmakuBottomSheet(dismissible, onDismiss, title, scrimAlpha = 0.2f) { _, _, _ ->
            content()
        }
        return
    }
    val ui = LocalAppColors.current
    val context = LocalContext.current
    val view = LocalView.current
    // Tracks the latest values so the back handler and the scrim click, which are created once,
    // never call a stale onDismiss or read a stale flag.
    val currentDismissible by rememberUpdatedState(dismissible)
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    // Walks the wrapper chain up to the hosting activity's window.
    val window = remember(context) {
        var base = context
        while (base is ContextWrapper && base !is Activity) {
            base = base.baseContext
        }
        (base as? Activity)?.window
    }
    // Saves the window's soft-input mode before overriding it, so disposal can put it back and
    // also close any keyboard still open for this view.
    DisposableEffect(window, view) {
        val previousMode = window?.attributes?.softInputMode
        window?.setSoftInputMode(adjustResizeSoftInputMode())
        onDispose {
            if (previousMode != null) {
                window?.setSoftInputMode(previousMode)
            }
            context.getSystemService(InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
    // Applies the mode again after each successful recomposition, in case something else changed
    // it while the overlay is up.
    SideEffect {
        window?.setSoftInputMode(adjustResizeSoftInputMode())
    }
    // Stays enabled even when the host is not dismissible, so back presses during a send are
    // consumed here instead of reaching the screen behind.
    BackHandler(enabled = true) {
        if (currentDismissible) currentOnDismiss()
    }
    Box(Modifier.fillMaxSize().zIndex(20f)) {
        Box(
            Modifier.fillMaxSize()
                .background(Color.Black.copy(alpha = 0.32f))
                .appClickable(onClickLabel = Strings.text("", title), indicate = false) {
                    if (currentDismissible) currentOnDismiss()
                },
        )
        // imePadding already lifts the sheet above the keyboard. The bottom insets below therefore
        // subtract the IME from the navigation bar inset, so that space is not added twice while
        // the keyboard is open.
        Box(Modifier.fillMaxSize().imePadding(), contentAlignment = Alignment.BottomCenter) {
            val horizontalInsets = WindowInsets.displayCutout
                .union(WindowInsets.navigationBars)
                .only(WindowInsetsSides.Horizontal)
            val bottomInsets = WindowInsets.navigationBars
                .exclude(WindowInsets.ime)
                .only(WindowInsetsSides.Bottom)
            Surface(
                modifier = Modifier.fillMaxWidth()
                    // Swallows taps so they do not reach the scrim behind the sheet.
                    .appClickable(indicate = false) {}
                    .semantics { contentDescription = title },
                shape = RectangleShape,
                color = ui.surface,
            ) {
                Box(
                    Modifier.fillMaxWidth()
                        .windowInsetsPadding(horizontalInsets)
                        .windowInsetsPadding(bottomInsets),
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * Keying on api, dramaId and episodeId discards all remembered state when any of them changes, so
 * a draft or settings from one episode never carry over to another.
 */
@Composable
internal fun DanmakuSendSheet(
    api: ShowApi,
    dramaId: String,
    episodeId: String,
    positionMs: Long,
    onDismiss: () -> Unit,
    onLogin: () -> Unit,
    onSent: (DanmakuReceipt) -> Unit = {},
    positionProvider: () -> Long = { positionMs },
    compact: Boolean = false,
) {
    AppTheme {
        key(api, dramaId, episodeId) {
            DanmakuSendContent(
                api, dramaId, episodeId, positionMs, onDismiss, onLogin, onSent, positionProvider, compact,
            )
        }
    }
}

@Composable
private fun DanmakuSendContent(
    api: ShowApi,
    dramaId: String,
    episodeId: String,
    positionMs: Long,
    onDismiss: () -> Unit,
    onLogin: () -> Unit,
    onSent: (DanmakuReceipt) -> Unit,
    positionProvider: () -> Long,
    compact: Boolean,
) {
    val ui = LocalAppColors.current
    val strings = Strings.instance
    val scope = rememberCoroutineScope()
    val currentOnSent by rememberUpdatedState(onSent)
    // Saved across configuration changes and keyed on episodeId, so typed text survives rotation
    // but not a change of episode.
    var textValue by rememberSaveable(episodeId, stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue())
    }
    val text = textValue.text
    // Becomes an empty string when there is no session, so cooldown tracking then shares one key
    // for every signed-out user.
    val userId = api.getSession()?.optString("") ?: ""
    val cooldownRemaining = rememberCooldownRemaining(userId)
    // Defaults to 30 seconds until the settings response supplies the server's value.
    var cooldownSeconds by remember(api) { mutableIntStateOf(30) }
    val mode by remember { mutableStateOf(DanmakuSendMode.Keyboard) }
    var notice by remember(text, mode) { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // A screen shorter than 480dp uses the tighter vertical padding even when compact was not
    // requested.
    val compactLayout = compact || screenHeightDp < 480
    val maxSheetHeight = sheetMaxHeightDp(screenHeightDp, compact).dp
    // A non-empty requestId marks a draft that has been submitted but not settled. editable is
    // false while it is set.
    var requestId by rememberSaveable { mutableStateOf("") }
    var enabledByServer by remember(api) { mutableStateOf(false) }
    var maxLength by remember(api) { mutableIntStateOf(0) }
    var loading by remember { mutableStateOf(false) }
    var sending by remember { mutableStateOf(false) }
    var hint by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<UiRequestFailure?>(null) }
    var reloadKey by remember { mutableIntStateOf(0) }
    var pendingDraft by remember(api, episodeId) { mutableStateOf<DanmakuDraft?>(null) }
    var rights by remember(api) { mutableStateOf<MemberEntitlements?>(null) }
    var rightsFetchedAt by remember(api) { mutableLongStateOf(0L) }
    var entitlements by remember(api) { mutableStateOf(MemberRights(false, false, false, false)) }
    var colorOptions by remember(api) { mutableStateOf(emptyList<String>()) }
    var sizeOptions by remember(api) { mutableStateOf(emptyList<Int>()) }
    var presetTexts by remember(api) { mutableStateOf(emptyList<String>()) }
    var selectedColor by rememberSaveable(episodeId) { mutableStateOf("") }
    var selectedSize by rememberSaveable(episodeId) { mutableIntStateOf(24) }

    // Drops the member-only styling once the granted rights run out.
    LaunchedEffect(rights) {
        val current = rights ?: return@LaunchedEffect
        if (current.code == "ordinary") return@LaunchedEffect
        delay(
            ((current.expiresAt - current.serverTime) * 1000 -
                (SystemClock.elapsedRealtime() - rightsFetchedAt)).coerceAtLeast(0L),
        )
        entitlements = MemberRights(false, false, false, false)
        // Styling is reset only when no draft is pending, so a draft awaiting resend keeps the
        // colour and size it was built with.
        if (pendingDraft == null) {
            selectedColor = ""
            selectedSize = 24
        }
    }

    // Loads the send settings and the member's rights; bumping reloadKey retries.
    LaunchedEffect(api, reloadKey) {
        error = null
        loading = true
        try {
            val settings = api.danmakuSettings(dramaId, episodeId)
            enabledByServer = settings.enabled
            maxLength = settings.maxLength
            cooldownSeconds = settings.cooldownSeconds
            colorOptions = settings.colors
            sizeOptions = settings.sizes
            presetTexts = settings.presets
            // The fetch time is taken from the monotonic clock, so later expiry checks are not
            // affected by wall-clock changes.
            rightsFetchedAt = SystemClock.elapsedRealtime()
            rights = settings.rights
            entitlements = settings.rights?.rightsFor(rightsFetchedAt, rightsFetchedAt)
                ?: MemberRights(false, false, false, false)
            // Selections the member is no longer entitled to are cleared here, unless a pending
            // draft already carries its own values.
            if (pendingDraft == null) {
                if (!entitlements.coloredDanmaku) selectedColor = ""
                if (!entitlements.danmakuFontSize) selectedSize = 24
            }
        } catch (e: CancellationException) {
            // Rethrown so that leaving the screen or bumping reloadKey cancels the request instead
            // of showing a failure hint.
            throw e
        } catch (e: Exception) {
            hint = Strings.text("")
        } finally {
            loading = false
        }
    }

    // All conditions must hold, and a pending draft bypasses the server-enabled and length checks.
    // For example, with maxLength 20, a 21-code-point text without a pending draft cannot be sent.
    // Length is counted in code points, so an emoji made of two UTF-16 chars counts once.
    val canSend = error == null && !loading && !sending && DanmakuRules.isValid(text) &&
        (!DanmakuRules.countsTowardCooldown(text) || cooldownRemaining == 0) &&
        (pendingDraft != null || enabledByServer && !text.isBlank() && text.codePointCount(0, text.length) <= maxLength)
    val editable = !loading && !sending && requestId.isEmpty()

    fun submit() {
        // Checked again because the button state can lag behind the latest composition.
        if (!canSend) return
        if (api.getSession() == null) {
            onLogin()
            return
        }
        // One id per draft so a retried send is not stored twice.
        if (requestId.isEmpty()) {
            val uuid = UUID.randomUUID().toString()
            requestId = uuid.replace("-", "")
        }
        // Rights are evaluated at send time with the current monotonic time, so styling that
        // lapsed after loading is not sent.
        val granted = rights?.rightsFor(rightsFetchedAt, SystemClock.elapsedRealtime())
            ?: MemberRights(false, false, false, false)
        // A pending draft is reused as it stands, which keeps its requestId, text, position and
        // style identical on resend.
        val draft = pendingDraft ?: DanmakuDraft(
            requestId,
            dramaId,
            episodeId,
            text,
            positionProvider().coerceIn(0L, 86_400_000L),
            if (granted.coloredDanmaku) selectedColor else "",
            if (granted.danmakuFontSize) selectedSize else 24,
        )
        pendingDraft = draft
        sending = true
        scope.launch {
            var receipt: DanmakuReceipt? = null
            try {
                receipt = api.fetchEpisodes(draft)
                if (DanmakuRules.countsTowardCooldown(draft.body)) {
                    // Only texts that DanmakuRules counts toward the cooldown start it, using the
                    // interval from the server settings.
                    DanmakuCooldown.start(userId, cooldownSeconds)
                }
                textValue = TextFieldValue("")
                requestId = ""
                pendingDraft = null
                hint = if (receipt.status == "pending") Strings.text("") else Strings.text("")
            } catch (e: CancellationException) {
                throw e
            } catch (e: RiskRestrictedException) {
                error = errorNoticeOf(e)
            } catch (e: ForbiddenException) {
                error = errorNoticeOf(e)
            } catch (e: BusinessException) {
                // The draft and requestId are kept here, so the next tap resends the same request.
                hint = reasonText(e.code)
            } catch (e: DanmakuValidationException) {
                // Validation failure discards the draft and its id and resets the styling, so the
                // next send builds a fresh draft from the current text.
                pendingDraft = null
                requestId = ""
                selectedColor = ""
                selectedSize = 24
                hint = Strings.text("")
            } catch (e: ServiceRequestException) {
                if (DanmakuRules.countsTowardCooldown(draft.body) && e.statusCode == 429) {
                    // Uses whichever is longer, the server's retryAfter or the configured
                    // cooldown. For example, retryAfter 10 with cooldownSeconds 30 starts a
                    // 30-second cooldown.
                    DanmakuCooldown.start(userId, e.retryAfter.toInt().coerceAtLeast(cooldownSeconds))
                    hint = Strings.text("")
                } else if (e.statusCode == 403) {
                    hint = Strings.text("")
                } else {
                    hint = Strings.text("")
                }
            } catch (e: Exception) {
                hint = Strings.text("")
            } finally {
                sending = false
            }
            // Called after the finally block and outside the try, so sending is already false and
            // an exception from the callback is not turned into a send hint.
            if (receipt != null) {
                currentOnSent(receipt)
            }
        }
    }

    // Ignored while editing is locked. insertWithinLimit produces the new value, and exceedsLimit
    // decides whether the notice is shown.
    fun insertText(insertion: String) {
        if (editable) {
            val updated = insertWithinLimit(textValue, insertion, maxLength)
            notice = if (exceedsLimit(textValue.text, insertion)) Strings.text("") else ""
            textValue = updated
        }
    }

    // The first argument selects the overlay host. Dismissal is blocked while a request is in
    // flight.
    DanmakuSendHost(compact, !sending, onDismiss) {
        Column(
            Modifier
                .fillMaxWidth()
                .heightIn(max = maxSheetHeight)
                .padding(horizontal = 16.dp, vertical = if (compactLayout) 8.dp else 12.dp),
        ) {
            if (loading) {
                CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            } else if (!enabledByServer && pendingDraft == null) {
                // Offered only when the server reports sending disabled and no draft is waiting.
                // Bumping reloadKey re-runs the settings load.
                TextButton(onClick = { reloadKey += 1 }) { Text(Strings.text("")) }
            }
            if (presetTexts.isNotEmpty()) {
                Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
                    presetTexts.forEach { preset ->
                        TextButton(onClick = { insertText(preset) }, enabled = editable) { Text(preset) }
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = textValue,
                    onValueChange = { if (editable) textValue = it },
                    enabled = editable,
                    modifier = Modifier.weight(1f).focusRequester(focusRequester),
                    placeholder = { Text(Strings.text("")) },
                )
                Spacer(Modifier.width(8.dp))
                Button(onClick = { submit() }, enabled = canSend) {
                    // Shows the remaining cooldown count in place of the label while it is above
                    // zero.
                    Text(if (cooldownRemaining > 0) cooldownRemaining.toString() else Strings.text(""))
                }
            }
            if (notice.isNotEmpty()) Text(notice)
            if (hint.isNotEmpty()) Text(hint)
        }
        error?.let { current ->
            ErrorNoticeDialog(notice = current, onDismiss = { error = null })
        }
    }
}
