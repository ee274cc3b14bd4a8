/*
 * Holds a tint and draws the 18 dp close icon through playerIcon, with its description taken from
 * Strings.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.account.Strings

/**
 * Composable content: the close icon, always in the captured tint.
 */
class CloseIconContent(private val tint: Long) {
    /**
     * toULong keeps the bit pattern, so tint must already hold Color's packed value, not an ARGB
     * Int.
     */
    @Composable
    fun drawCloseIcon() = playerIcon(
        kind = "close",
        modifier = Modifier.size(18.dp),
        tint = Color(tint.toULong()),
        contentDescription = Strings.text("close"),
    )
}
