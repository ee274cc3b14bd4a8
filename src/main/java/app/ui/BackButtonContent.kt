package app.ui

import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import s.W_2

class BackButtonContent(private val colors: ThemeColors) {

    @androidx.compose.runtime.Composable
    fun renderBackLabel(scope: W_2) {
        Text(
            text = "返回",
            color = colors.primaryText(),
            fontSize = 14.sp,
        )
    }
}
