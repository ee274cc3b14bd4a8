/*
 * Shows the signed-in account's active login sessions and lets the user remotely sign out any
 * session other than the current one. ActiveDevicesScreen holds one ActiveDevicesUiState, changes
 * it only through SessionStateReducer, and chooses among a login prompt, a loading spinner and a
 * card list based on that state. Loading and revoking run as coroutines on the composition scope
 * and write their results back into the same state. A logout goes in two steps: a card's button
 * only records the selected device, and the request is sent only after the confirmation dialog is
 * accepted.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.AccountSessionItem
import app.media.ActiveDevicesUiState
import app.media.ContentRepository
import app.media.DisplayFormats
import app.media.ErrorMessages
import app.media.SessionStateReducer
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

@Composable
fun ActiveDevicesScreen(
    api: ContentRepository,
    onRequireLogin: () -> Unit,
    onLogoutDone: (() -> Unit)? = null,
    onBack: () -> Unit
) {
    // The theme colors, coroutine scope and network flag are read on every recomposition;
    // networkAvailable is later passed to the error mapper so a failure can be reported
    // differently when offline.
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val networkAvailable by rememberNetworkAvailable()
    // Keyed on api, so the session client is created once per repository and not on every
    // recomposition.
    val client = remember(api) { api.sessionClient() }
    // Read from the cached account on every recomposition, so a login or logout elsewhere changes
    // this flag and, through the keys below, resets the state and reruns the initial load.
    val loggedIn = api.readCachedAccount() != null
    // Keyed on api and loggedIn, so a change in either rebuilds the state from scratch. The
    // logged-out variant is built already holding the login prompt text, so the login card can be
    // shown without any request.
    var state by remember(api, loggedIn) {
        mutableStateOf(
            if (loggedIn) {
                ActiveDevicesUiState(true, emptyList<AccountSessionItem>(), null, "", "", false)
            } else {
                ActiveDevicesUiState(false, emptyList<AccountSessionItem>(), null, "查看并管理在线设备需要先登录账号", "", true)
            }
        )
    }
    // Holds the device waiting for confirmation; while it is non-null the confirmation dialog is
    // shown, and setting it back to null closes the dialog.
    var selectedDevice by remember { mutableStateOf<AccountSessionItem?>(null) }

    // Shared by the initial effect and the refresh button. It checks the cached account again at
    // call time because login state can change between compositions.
    fun loadDevices() {
        if (api.readCachedAccount() == null) {
            state = SessionStateReducer.INSTANCE.withMessage(state, "查看并管理在线设备需要先登录账号", true)
            return
        }
        // The loading state is set before the coroutine starts, so the refresh button and card
        // buttons are disabled on the same frame the request begins.
        state = SessionStateReducer.INSTANCE.withLoading(state)
        scope.launch {
            try {
                val sessions = client.listSessions()
                // state is a delegated property, so this reads the value current after the
                // suspension and not a copy captured at launch.
                state = SessionStateReducer.INSTANCE.withItems(state, sessions)
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (error: Exception) {
                val errorState = ErrorMessages.toUserError(error, networkAvailable)
                state = SessionStateReducer.INSTANCE.withMessage(state, errorState.message, errorState.requiresLogin)
            }
        }
    }

    // Always clears the selection first, so the dialog closes even when the guard below refuses a
    // second request.
    fun logoutDevice(device: AccountSessionItem) {
        selectedDevice = null
        // Only one logout request may run at a time.
        if (state.revokingSessionId != null) return
        // The session id is handed to the reducer before the request goes out, so while the
        // request runs, that card reads as logging out and every other card reads as busy.
        state = SessionStateReducer.INSTANCE.withSelectedSession(state, device.sessionId)
        scope.launch {
            try {
                val result = client.revokeSession(device.sessionId)
                // A response that completes but reports the session as not revoked leaves the list
                // unchanged and shows a notice. That notice passes false, so it never routes the
                // user to login.
                if (result.revoked) {
                    state = SessionStateReducer.INSTANCE.withoutSession(state, device.sessionId)
                } else {
                    state = SessionStateReducer.INSTANCE.withNotice(state, "未能退出该设备，请刷新后重试", false)
                }
            } catch (cancelled: CancellationException) {
                // Rethrown for the same reason as in loadDevices: a cancelled scope must not
                // produce an error notice.
                throw cancelled
            } catch (error: Exception) {
                val errorState = ErrorMessages.toUserError(error, networkAvailable)
                // Unlike a load failure, a revoke failure is shown as a notice, not as the main
                // message. The error mapper's requiresLogin flag is passed on so an expired login
                // can still send the user to the login card.
                state = SessionStateReducer.INSTANCE.withNotice(state, errorState.message, errorState.requiresLogin)
            }
        }
    }

    // Runs again only when api or loggedIn changes; a logged-out start sends no request and relies
    // on the prompt already placed in the initial state.
    LaunchedEffect(api, loggedIn) {
        if (loggedIn) loadDevices()
    }
    BackHandler(onBack = onBack)
    AppSystemBars(colors.isDark, colors.background)

    Column(
        Modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(52.dp)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .size(36.dp)
                    .appClickable(onClick = onBack),
                contentAlignment = Alignment.Center
            ) {
                AppIcon("back", Modifier.size(21.dp), colors.text)
            }
            Text(
                "已登录设备管理",
                Modifier.weight(1f),
                colors.text,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // Refresh is blocked while a load or a revoke is in progress, so two requests never
            // race to write the list.
            AppTextButton(
                onClick = ::loadDevices,
                enabled = loggedIn && !state.loading && state.revokingSessionId == null,
                contentPadding = PaddingValues(horizontal = 8.dp)
            ) { Text("刷新", color = colors.primary, fontSize = 14.sp) }
        }

        // The login card has the highest priority, so it replaces the list even when items were
        // loaded before the session expired.
        if (state.requiresLogin) {
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                Surface(
                    Modifier
                        .widthIn(max = 400.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    color = colors.surface
                ) {
                    Column(
                        Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            "请先登录账号",
                            color = colors.text,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // An empty or blank message falls back to the default explanation text, so
                        // the card never shows an empty line.
                        val message = state.error
                        Text(
                            if (message.isBlank()) "登录后可查看手机和电脑端在线设备，并支持远程下线。" else message,
                            color = colors.subtext,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center
                        )
                        AppButton(
                            onClick = onRequireLogin,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(46.dp),
                            shape = RoundedCornerShape(10.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colors.primary,
                                contentColor = colors.onPrimary
                            )
                        ) {
                            Text("去登录")
                        }
                    }
                }
            }
        } else if (state.loading && state.items.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ProgressIndicator(modifier = Modifier.size(34.dp), color = colors.primary)
                    Text("正在加载在线设备...", color = colors.subtext, fontSize = 13.sp)
                }
            }
        } else {
            LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Only AccountSessionItem entries are rendered. sessionId is the LazyColumn key,
                // so each id must be unique in the list, because Compose rejects duplicate keys. A
                // successful load that returns no sessions shows an empty list, not the spinner.
                items(state.items.filterIsInstance<AccountSessionItem>(), key = { it.sessionId }) { device ->
                    ActiveDeviceCard(
                        item = device,
                        loggingOut = state.revokingSessionId == device.sessionId,
                        busy = state.revokingSessionId != null || state.loading,
                        onLogout = {
                            selectedDevice = device
                        }
                    )
                }
            }
        }
    }

    // The dialog is drawn after the screen Column so it sits above it. The device is captured when
    // the dialog is built, so confirming revokes exactly the session the dialog names.
    selectedDevice?.let { device ->
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { selectedDevice = null },
            confirmButton = {
                AppDialogButton(onClick = { logoutDevice(device) }) { Text("确认下线") }
            },
            dismissButton = {
                AppDialogButton(onClick = { selectedDevice = null }) { Text("取消") }
            },
            title = { Text("远程下线设备") },
            text = {
                Text(
                    "将把「${device.deviceName.ifBlank { DisplayFormats.platformLabel(device.platform) }}」远程下线，该设备需要重新登录才能继续访问账号。"
                )
            }
        )
    }
}

/**
 * Draws one session as a card. The current device gets a highlighted border and a badge and has no
 * sign-out button. Any other device gets a button that is disabled while busy and shows a progress
 * label while loggingOut, which the caller sets only for the session being revoked.
 */
@Composable fun ActiveDeviceCard(
    item: AccountSessionItem,
    loggingOut: Boolean,
    busy: Boolean,
    onLogout: () -> Unit
) {
    val colors = LocalAppColors.current
    // Only a platform equal to "windows", ignoring case, gets the Windows glyph; every other
    // value, including an empty one, gets the phone glyph.
    val isWindows = item.platform.equals("windows", ignoreCase = true)
    val deviceName = item.deviceName.ifBlank { DisplayFormats.platformLabel(item.platform) }
    // The sign-out color has separate light and dark theme values; its faded copy is reused for
    // the button border.
    val logoutColor = Color(if (colors.isDark) 0xFFFF8A7A else 0xFFC93B2B)
    Surface(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = colors.surface,
        border = BorderStroke(
            1.dp,
            if (item.isCurrent) colors.primary.copy(alpha = 0.35f) else colors.subtext.copy(alpha = 0.12f)
        )
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(colors.primary.copy(alpha = if (colors.isDark) 0.16f else 0.1f)),
                    contentAlignment = Alignment.Center
                ) {
                    if (isWindows) {
                        WindowsGlyph(colors.primary, Modifier.size(22.dp))
                    } else {
                        AndroidPhoneGlyph(colors.primary, Modifier.size(22.dp))
                    }
                }
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f, fill = false) lets a long name shrink and end in an ellipsis
                        // while the current-device badge stays visible beside it, and lets a short
                        // name take only its own width.
                        Text(
                            deviceName,
                            Modifier.weight(1f, fill = false),
                            colors.text,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        if (item.isCurrent) {
                            Text(
                                "当前设备",
                                Modifier
                                    .clip(RoundedCornerShape(6.dp))
                                    .background(colors.primaryContainer)
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                colors.primary,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    Text(
                        "${DisplayFormats.platformLabel(item.platform)} · ${DisplayFormats.loginMethodLabel(item.loginMethod)}",
                        color = colors.subtext,
                        fontSize = 12.sp
                    )
                }
            }
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(colors.surfaceVariant)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    "最近活跃：${DisplayFormats.formatTimestamp(item.lastActiveAt)}",
                    color = colors.subtext,
                    fontSize = 12.sp
                )
                Text(
                    "登录时间：${DisplayFormats.formatTimestamp(item.createdAt)}",
                    color = colors.subtext,
                    fontSize = 12.sp
                )
                // The expiry line is shown only for a positive timestamp, so a zero or negative
                // expiresAt hides it instead of formatting a meaningless time.
                if (item.expiresAt > 0L) {
                    Text(
                        "会话有效至：${DisplayFormats.formatTimestamp(item.expiresAt)}",
                        color = colors.subtext,
                        fontSize = 12.sp
                    )
                }
            }
            if (!item.isCurrent) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    AppOutlinedButton(
                        onClick = onLogout,
                        enabled = !busy,
                        shape = RoundedCornerShape(9.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = Color.Transparent,
                            contentColor = logoutColor
                        ),
                        border = BorderStroke(1.dp, logoutColor.copy(alpha = 0.45f)),
                        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp)
                    ) {
                        Text(if (loggingOut) "下线中..." else "远程下线")
                    }
                }
            }
        }
    }
}

/**
 * Draws a phone outline and a short bottom bar, scaled to the canvas size. At 22dp the body starts
 * at (5.28, 1.76)dp and measures 11.44 by 18.48dp, centred horizontally because 0.24 + 0.52 leaves
 * the same 0.24 margin on the right. The bar runs from 42% to 58% of the width at 78% of the
 * height. The stroke width stays 1.8dp at any size, so very small glyphs look heavier.
 */
@Composable fun AndroidPhoneGlyph(color: Color, modifier: Modifier = Modifier) {
    Canvas(modifier) {
        val w = size.width
        val h = size.height
        val roundStroke = Stroke(1.8.dp.toPx(), cap = StrokeCap.Round)
        drawRoundRect(
            color,
            Offset(w * 0.24f, h * 0.08f),
            Size(w * 0.52f, h * 0.84f),
            cornerRadius = CornerRadius(w * 0.12f),
            style = roundStroke
        )
        val lineY = h * 0.78f
        drawLine(
            color,
            Offset(w * 0.42f, lineY),
            Offset(w * 0.58f, lineY),
            strokeWidth = 1.8.dp.toPx(),
            cap = StrokeCap.Round
        )
    }
}
