/*
 * Shows the device list's error message in a tinted rounded strip with a retry button beside it.
 * The text is read from the shared deviceState. Pressing the button passes that same state to
 * refreshDevices, along with the loading flag, repository, session client and coroutine scope, and
 * the item then shows whatever error value deviceState holds afterwards.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.ContentRepository
import app.media.SessionClient
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor holds everything the retry call needs; only theme and deviceState are used for
 * drawing.
 */
internal class DeviceErrorItem(
    private val theme: ThemeColors,
    private val repository: ContentRepository,
    private val scope: CoroutineScope,
    private val deviceState: MutableState<DeviceState>,
    private val api: SessionClient,
    private val loading: State<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Surface(
            Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            color = Color(0xFFE54B55).copy(alpha = 0.12f)
        ) {
            Row(
                Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reading deviceState.value during composition makes the item recompose when the
                // error string changes; weight(1f) gives the text all the width the button leaves.
                Text(
                    deviceState.value.error,
                    Modifier.weight(1f),
                    color = Color(0xFFE54B55),
                    fontSize = 13.sp
                )
                AppTextButton(
                    onClick = {
                        // Retry loading the device list
                        refreshDevices(repository, this@DeviceErrorItem.scope, deviceState, api, loading)
                    },
                    contentPadding = PaddingValues(horizontal = 8.dp)
                ) {
                    Text(
                        "重试",
                        color = theme.accentColor,
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}
