/*
 * Supplies the label for the exit-device button, switching to an in-progress text while isExiting
 * is true.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class ExitDeviceButtonContent(
    private val isExiting: Boolean
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // isExiting is fixed for each instance, so the label changes only when a new instance is
        // built with the other flag.
        Text(
            if (isExiting) "正在退出..." else "退出该设备",
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
