/*
 * Turns the current DeviceState into the rows of a lazy list, packaged as a function object that
 * can be passed wherever a LazyListScope builder is expected. Rows are added in a fixed order: an
 * optional QR login hint, a notice, an error row, the online count header, then either an empty
 * placeholder or one card per session. A card's logout tap only records that session in
 * selectedDevice, and the logout itself is started by other code.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.AccountSessionItem
import app.media.ContentRepository
import app.media.SessionClient

internal class DeviceListContent(
    private val onQrLogin: (() -> Unit)?,
    private val colors: ThemeColors,
    private val deviceState: MutableState<DeviceState>,
    private val contentRepo: ContentRepository,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val sessionClient: SessionClient,
    private val state: State<Boolean>,
    private val selectedDevice: MutableState<AccountSessionItem?>
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) = buildContent(listScope)

    private fun buildContent(listScope: LazyListScope) {
        onQrLogin?.let { qrLogin ->
            listScope.item(key = "qr_login_shortcut") { DeviceLoginHintItem(colors, qrLogin)(this) }
        }
        // A blank notice or error adds no row, so the "notice" and "error" keys appear only when
        // there is text to show.
        if (!deviceState.value.notice.isBlank()) {
            listScope.item(key = "notice") { DeviceNoticeItem(colors, deviceState)(this) }
        }
        if (!deviceState.value.error.isBlank()) {
            listScope.item(key = "error") {
                DeviceErrorItem(
                    theme = colors,
                    repository = contentRepo,
                    scope = scope,
                    deviceState = deviceState,
                    api = sessionClient,
                    loading = state
                )(this)
            }
        }
        listScope.item(key = "summary_header") { OnlineCountItem(colors, deviceState)(this) }
        // The placeholder also requires that there is no error. With an error and no sessions, the
        // else branch runs over an empty list and adds no cards, so the error row stands alone.
        if (deviceState.value.sessions.isEmpty() && deviceState.value.error.isBlank()) {
            listScope.item(key = "empty") {
                Box(Modifier.fillMaxWidth().padding(vertical = 48.dp), contentAlignment = Alignment.Center) {
                    Text("暂无在线设备记录", color = colors.textSecondary, fontSize = 14.sp)
                }
            }
        } else {
            val list = deviceState.value.sessions
            // Compose requires item keys to be unique, so each sessionId may appear only once in
            // the sessions list.
            listScope.items(list.size, key = { list[it].sessionId }, contentType = { null }) { idx ->
                val item = list[idx]
                val isSelected = deviceState.value.currentSessionId == item.sessionId
                // While any session is being logged out, every card is busy, and only the card
                // whose sessionId matches currentSessionId shows loggingOut.
                val hasSelection = deviceState.value.currentSessionId != null

                ActiveDeviceCard(
                    item = item,
                    loggingOut = isSelected,
                    busy = hasSelection || deviceState.value.loading,
                    onLogout = { selectedDevice.value = item }
                )
            }
        }
    }
}
