/*
 * Shows an empty-list placeholder centred across the width: a pale circle 90 dp wide sitting 100
 * dp below the top, with [label] 24 dp under it in the theme's subText colour.
 */
package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun MessageEmptyState(label: String) {
    val colors = LocalThemeColors.current
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 100.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Canvas(Modifier.size(90.dp)) {
            // With no radius or centre given, drawCircle fills the largest circle that fits the 90
            // dp canvas.
            drawCircle(Color.LightGray.copy(alpha = 0.3f))
        }
        Text(label, modifier = Modifier.padding(top = 24.dp), color = colors.subText, fontSize = 14.sp)
    }
}
