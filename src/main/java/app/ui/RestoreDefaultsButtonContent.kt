/*
 * Draws the single-line label of a restore-defaults text button, coloured according to whether the
 * button is enabled.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.account.Strings
import androidx.compose.foundation.layout.RowScope

class RestoreDefaultsButtonContent(
    private val enabled: Boolean,
    private val enabledColor: Color,
    private val disabledColor: Color,
) {
    @Composable
    fun drawRestoreButton(appTextButton: RowScope) {
        Text(
            text = Strings.text("anime_skip_restore_defaults"),
            color = if (enabled) enabledColor else disabledColor.copy(alpha = 0.55f),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            softWrap = false,
            maxLines = 1,
        )
    }

    /**
     * The RowScope receiver, Composer and flag arguments are not used by the label.
     */
    @Composable
    operator fun invoke(p1: RowScope) = drawRestoreButton(p1)
}
