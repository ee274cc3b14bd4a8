/*
 * Renders one line showing how many sessions are online in total and how many are mobile or
 * desktop, counted from the shared deviceState.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class OnlineCountItem(
    private val theme: ThemeColors,
    private val deviceState: MutableState<DeviceState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Sessions are told apart by their platform name, case-insensitively
        val windowsCount = deviceState.value.sessions.count { it.platform.equals("windows", ignoreCase = true) }
        // The total is sessions.size, so sessions on any other platform appear only in the total.
        // For example, sessions windows, Android and ios show 3 in total, 1 mobile and 1 desktop.
        val mobileCount = deviceState.value.sessions.count { it.platform.equals("android", ignoreCase = true) }
        Text(
            "当前在线设备共 ${deviceState.value.sessions.size} 台（手机端 $mobileCount 台 · 电脑端 $windowsCount 台）",
            Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            color = theme.textSecondary,
            fontSize = 12.sp
        )
    }
}
