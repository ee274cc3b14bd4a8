package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope

/** Composable content of the back AppTextButton. */
class BackArrowGlyphContent(
    private val color: Color,
) {
    /** Renders the back arrow `‹` glyph in the supplied color. */
    @Composable
    operator fun RowScope.invoke() {
        // The arrow is a text glyph, so its size is in sp and follows font scaling.
        Text("‹", color = color, fontSize = 36.sp)
    }
}
