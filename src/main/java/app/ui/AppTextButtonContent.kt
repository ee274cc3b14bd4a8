/*
 * Returns row-scoped composable content that draws one 14sp text label, fetched through Strings,
 * in the caller's color.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.account.Strings
import androidx.compose.foundation.layout.RowScope

internal fun AppTextButtonContent(
    color: Color,
): @Composable RowScope.() -> Unit = {
    Text(
        text = Strings.text(""),
        color = color,
        fontSize = 14.sp,
    )
}
