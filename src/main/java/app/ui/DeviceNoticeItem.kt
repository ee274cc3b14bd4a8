/*
 * Draws the current device notice as a full-width, rounded lazy-list row, with the text in the
 * theme's accent colour on its muted surface.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Reads deviceState.value while composing, so this row recomposes whenever a new DeviceState is
 * assigned and shows its notice.
 */
internal class DeviceNoticeItem(
    private val theme: ThemeColors,
    private val deviceState: MutableState<DeviceState>
) {
    /**
     * As an operator invoke, an instance can be called like a function from an item block, passing
     * that item's LazyItemScope.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The 10 dp corner shape clips the muted background.
        Surface(
            Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            color = theme.mutedSurface
        ) {
            // The padding is inside the surface, so the background stays full width while the text
            // keeps clear of its edges.
            Text(
                deviceState.value.notice,
                Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                color = theme.accentColor,
                fontSize = 13.sp
            )
        }
    }
}
