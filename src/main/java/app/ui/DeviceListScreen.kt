/*
 * Runs the account page's device list. DeviceListScreen keeps one DeviceState per repository and
 * loads it on entry through refreshDevices. It then shows a login prompt, a spinner or the list,
 * depending on that state. A selected device opens a confirm dialog. launchLogoutDevice revokes a
 * session on the server and lets only one sign-out run at a time. Two Canvas glyphs draw small
 * outline icons scaled to their canvas.
 */
package app.ui

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.AccountSessionItem
import app.media.ContentRepository
import app.media.DisplayFormats
import app.media.ErrorMessages
import app.media.SessionClient
import app.media.SessionStateReducer
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The signed-in devices as the account page lists them: [sessions] in the server's order (this
 * device first), the session being signed out ([currentSessionId]), the last notice and error.
 */
data class DeviceState(
    val sessions: List<AccountSessionItem> = emptyList(),
    val currentSessionId: String? = null,
    val notice: String = "",
    val error: String = "",
    val loading: Boolean = false,
    val requiresLogin: Boolean = false,
)

/** The account page's device list: the QR-login shortcut, the devices, and signing one out. */
@Composable
fun DeviceListScreen(api: ContentRepository, onRequireLogin: () -> Unit, onQrLogin: (() -> Unit)?, onBack: () -> Unit) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val online = rememberNetworkAvailable()
    /**
     * The session client is built once per repository and shared by the load, the list content and
     * the dialog actions.
     */
    val client = remember(api) { api.sessionClient() }
    /**
     * The state is keyed on the repository, so a new repository starts again from an empty
     * DeviceState.
     */
    val deviceState = remember(api) { mutableStateOf(DeviceState()) }
    /**
     * A non-null value opens the sign-out dialog below, and clearing it closes the dialog.
     */
    val selectedDevice = remember { mutableStateOf<AccountSessionItem?>(null) }
    /**
     * The fetch itself is launched in the screen's scope, not the effect's own, so it lives as
     * long as the screen stays composed.
     */
    LaunchedEffect(api) { refreshDevices(api, scope, deviceState, client, online) }
    BackHandler(onBack = onBack)
    AppSystemBars(colors.isDark, colors.background)
    Column(Modifier.fillMaxSize().background(colors.background).statusBarsPadding().navigationBarsPadding()) {
        Row(Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(36.dp).appClickable(onClick = onBack), contentAlignment = Alignment.Center) {
                AppIcon("back", Modifier.size(21.dp), colors.text)
            }
            Text("在线设备", Modifier.weight(1f), colors.text, fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            // This empty box matches the back button's width so that the weighted title stays
            // centred.
            Box(Modifier.size(36.dp))
        }
        // The order of the branches matters. The login prompt wins even when sessions are loaded,
        // and the spinner shows only when nothing is loaded yet, so a refresh over an existing
        // list keeps the list on screen.
        val state = deviceState.value
        if (state.requiresLogin) {
            Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
                Text(state.error, color = colors.subtext, fontSize = 14.sp, textAlign = TextAlign.Center)
                AppButton(onClick = onRequireLogin, modifier = Modifier.padding(top = 16.dp), content = ActiveDevicesSingletons.goLoginButtonLambda.row())
            }
        } else if (state.loading && state.sessions.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { ProgressIndicator(modifier = Modifier.size(34.dp), color = colors.primary) }
        } else {
            LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = DeviceListContent(onQrLogin, colors, deviceState, api, scope, client, online, selectedDevice)
            )
        }
    }
    /**
     * The device name falls back to the platform label when it is blank, the same rule
     * launchLogoutDevice uses for its notice.
     */
    selectedDevice.value?.let { device ->
        AlertDialog(
            onDismissRequest = ClearSelectedDeviceAction(selectedDevice),
            confirmButton = {
                AppDialogButton(RetryAction(device, scope, deviceState, selectedDevice, client, online),
                    content = ActiveDevicesSingletons.confirmExitButtonLambda.row())
            },
            dismissButton = {
                AppDialogButton(ClearSelectedDeviceAction(selectedDevice),
                    content = ActiveDevicesSingletons.cancelButtonLambda.row())
            },
            title = { (ActiveDevicesSingletons.confirmExitTextLambda as ComposableLambda).invoke(currentComposer, 0) },
            text = { Text("「${device.deviceName.ifBlank { DisplayFormats.platformLabel(device.platform) }}」需要重新登录才能继续访问账号。") }
        )
    }
}

/** Loads the device list; without a stored account it asks for a login and sends nothing. */
internal fun refreshDevices(
    repository: ContentRepository,
    scope: CoroutineScope,
    deviceState: MutableState<DeviceState>,
    api: SessionClient,
    online: State<Boolean>
) {
    // With no cached account, the whole state is replaced, which drops any sessions and notice
    // already shown.
    if (repository.readCachedAccount() == null) {
        deviceState.value = DeviceState(error = "查看并管理在线设备需要先登录账号", requiresLogin = true)
        return
    }
    // loading is set before the launch and the old sessions are kept. The screen therefore shows
    // the spinner only on a first load.
    deviceState.value = deviceState.value.copy(loading = true, error = "")
    scope.launch {
        deviceState.value = try {
            // The list keeps sortSessions' order, and only AccountSessionItem entries survive the
            // filter.
            val sessions = SessionStateReducer.INSTANCE.sortSessions(api.listSessions()).filterIsInstance<AccountSessionItem>()
            // The copy is made from the state read after the call returns, so changes made during
            // the request, such as a sign-out, are kept.
            deviceState.value.copy(sessions = sessions, loading = false, error = "")
        } catch (cancelled: CancellationException) {
            // Cancellation is rethrown so that leaving the screen stops the load instead of
            // turning it into a shown error.
            throw cancelled
        } catch (error: Exception) {
            // toUserError gets the current network flag. Its requiresLogin result can switch the
            // screen to the login prompt.
            val shown = ErrorMessages.toUserError(error, online.value)
            deviceState.value.copy(loading = false, error = shown.message, requiresLogin = shown.requiresLogin)
        }
    }
}

/** Signs [item]'s device out; one at a time, and the list drops it once the server has. */
internal fun launchLogoutDevice(
    scope: CoroutineScope,
    deviceState: MutableState<DeviceState>,
    selectedDevice: MutableState<AccountSessionItem?>,
    sessionClient: SessionClient,
    online: State<Boolean>,
    item: AccountSessionItem
) {
    // The selection is cleared first, so the dialog closes even when the guard below drops the
    // request.
    selectedDevice.value = null
    // A non-null currentSessionId marks a sign-out in flight. A second request is dropped, not
    // queued.
    if (deviceState.value.currentSessionId != null) return
    // The marker is set before launching, so the guard holds at once. The previous notice and
    // error are cleared at the same time.
    deviceState.value = deviceState.value.copy(currentSessionId = item.sessionId, notice = "", error = "")
    scope.launch {
        val name = item.deviceName.ifBlank { DisplayFormats.platformLabel(item.platform) }
        deviceState.value = try {
            val result = sessionClient.revokeSession(item.sessionId)
            // The state is read again after the call so that a refresh finishing meanwhile is not
            // overwritten.
            val current = deviceState.value
            if (result.revoked) {
                // The session is removed by id. For example, sessions A, B, C with B revoked leave
                // A, C, and the notice names B.
                current.copy(sessions = current.sessions.filter { it.sessionId != item.sessionId }, currentSessionId = null, notice = "已退出「$name」")
            } else {
                // A reply that did not revoke keeps the device in the list and clears the marker
                // so the user can retry.
                current.copy(currentSessionId = null, error = "未能退出该设备，请刷新后重试")
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Exception) {
            val shown = ErrorMessages.toUserError(error, online.value)
            // A failure also clears the marker, so a later sign-out is allowed.
            deviceState.value.copy(currentSessionId = null, error = shown.message, requiresLogin = shown.requiresLogin)
        }
    }
}

/** A monitor on a stand, drawn to fit the canvas. */
@Composable
fun WindowsGlyph(color: Color, modifier: Modifier = Modifier) {
    Canvas(modifier) {
        val w = size.width
        val h = size.height
        val stroke = Stroke(1.8.dp.toPx(), cap = StrokeCap.Round)
        // The screen is 84% wide and 56% tall, from (8%, 14%). The stand runs from 70% to 84% of
        // the height, and the base sits at 86% from 30% to 70% of the width.
        drawRoundRect(color, Offset(w * 0.08f, h * 0.14f), Size(w * 0.84f, h * 0.56f), CornerRadius(w * 0.06f), style = stroke)
        drawLine(color, Offset(w * 0.5f, h * 0.7f), Offset(w * 0.5f, h * 0.84f), 1.8.dp.toPx(), StrokeCap.Round)
        drawLine(color, Offset(w * 0.3f, h * 0.86f), Offset(w * 0.7f, h * 0.86f), 1.8.dp.toPx(), StrokeCap.Round)
    }
}

/** The four corners of a scanner frame with a scan line. */
@Composable
fun QrScannerFrameGlyph(color: Color, modifier: Modifier = Modifier) {
    Canvas(modifier) {
        val w = size.width
        val h = size.height
        val s = 1.8.dp.toPx()
        // The arm length comes from the width for both directions. On a 100×100 canvas the
        // top-left corner at (8, 8) draws to (36, 8) and to (8, 36).
        val arm = w * 0.28f
        // Each pair is a corner coordinate and the sign that points its arms inward, so the two
        // loops give the four corners.
        for ((x, dx) in listOf(w * 0.08f to 1f, w * 0.92f to -1f)) {
            for ((y, dy) in listOf(h * 0.08f to 1f, h * 0.92f to -1f)) {
                drawLine(color, Offset(x, y), Offset(x + dx * arm, y), s, StrokeCap.Round)
                drawLine(color, Offset(x, y), Offset(x, y + dy * arm), s, StrokeCap.Round)
            }
        }
        // The scan line crosses the middle, from 22% to 78% of the width.
        drawLine(color, Offset(w * 0.22f, h * 0.5f), Offset(w * 0.78f, h * 0.5f), s, StrokeCap.Round)
    }
}
