/*
 * Draws a sample link placeholder in the theme's secondary text color beneath the supplied inner
 * content, but only while the hint string is empty.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp

class ManualLinkHintContent(
    private val hint: String,
    private val colors: ThemeColors,
) {

    @androidx.compose.runtime.Composable
    fun renderHintContent(inner: @androidx.compose.runtime.Composable () -> Unit) {
        Box {
            // Box stacks its children in order, so the placeholder is drawn first and the inner
            // content lands on top.
            if (hint.isEmpty()) {
                Text(
                    text = "xingkong://qr-login?v=1&id=...&exp=...&sig=...",
                    color = colors.secondaryText,
                    fontSize = 13.sp,
                )
            }
            inner()
        }
    }
}
