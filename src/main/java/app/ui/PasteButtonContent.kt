package app.ui

import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import s.W_2

class PasteButtonContent(private val colors: ThemeColors) {

    @androidx.compose.runtime.Composable
    fun renderPasteLabel(scope: W_2) {
        Text(
            text = "从剪贴板粘贴",
            color = colors.accentText(),
            fontSize = 14.sp,
        )
    }
}
