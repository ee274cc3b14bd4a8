package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The international edition's mark (ContentModeOption): a globe, in the accent colour when [active]. */
@Composable
fun InternationalIcon(active: Boolean, modifier: Modifier = Modifier) {
    val palette = LocalAppColors.current
    val color = if (active) palette.accent else palette.textSecondary
    Canvas(modifier) {
        val stroke = Stroke(width = 1.5.dp.toPx())
        drawCircle(color, style = stroke)
        drawOval(color, Offset(size.width * 0.3f, 0f), Size(size.width * 0.4f, size.height), style = stroke)
        drawLine(color, Offset(0f, size.height / 2), Offset(size.width, size.height / 2), stroke.width)
    }
}

/** A short text drawn as an icon (the video mode's "找剧"), centred in [modifier]'s box. */
@Composable
fun TextIcon(text: String, color: Color, modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Text(text, color = color, fontSize = 9.sp, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}
