package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.account.Strings

/**
 * Composable content lambda; the Composer and flag arguments are ignored, and the icon always uses
 * the captured tint.
 */
class CloseIconContent(private val tint: Long) : Function2<Composer, Int, Unit> {
    @Composable
    fun drawCloseIcon() = playerIcon(
        kind = "close",
        modifier = Modifier.size(18.dp),
        tint = Color(tint.toULong()),
        contentDescription = Strings.text("close"),
    )

    override fun invoke(p1: Composer, p2: Int) = drawCloseIcon()
}
