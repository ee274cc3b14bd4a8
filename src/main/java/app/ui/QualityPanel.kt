/*
 * Lists the available qualities as tappable full-width rows under a title, and draws the selected
 * one in selectedColor and semi-bold. Each row builds a QualityItemClick, whose selectQuality
 * reports that row's quality and then hides the panel through onVisibleChange(false). Labels come
 * from qualityLabel, so the panel passes only raw quality values around.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings

class QualityPanel(
    private val qualities: List<Int>,
    private val onQualityChange: (Int) -> Unit,
    private val onVisibleChange: (Boolean) -> Unit,
    private val qualityLabel: (Int) -> String,
    private val selectedQuality: Int,
    private val selectedColor: Color
) {
    @Composable
    fun drawPanel(scope: ColumnScope) {
        // The padding sits inside the scroll, so the 26dp top and 16dp bottom space scrolls along
        // with the rows.
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(top = 26.dp, bottom = 16.dp)) {
            Text("HD  " + Strings.text("anime_video_quality"), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 14.dp))
            // Without a quality list a single default entry is shown
            val items = if (qualities.isEmpty()) listOf(0) else qualities
            // Each row passes the quality value itself as index, not its position in the list.
            // With qualities [80, 64], tapping the second row calls onQualityChange(64), and with
            // an empty list the single row reports 0.
            for (quality in items) {
                Box(
                    Modifier.fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .heightIn(min = 44.dp)
                        .background(PanelItemBackground, RoundedCornerShape(5.dp))
                        .appClickable(onClick = QualityItemClick(onQualityChange = onQualityChange, onVisibleChange = onVisibleChange, index = quality)::selectQuality),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        qualityLabel(quality),
                        color = if (quality == selectedQuality) selectedColor else Color(0xFFD4D4D7),
                        fontSize = 16.sp,
                        fontWeight = if (quality == selectedQuality) FontWeight.SemiBold else FontWeight.Normal,
                        modifier = Modifier.padding(horizontal = 12.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/** The quality items' backing on the dark landscape panel: white at about 10 % over the panel. */
private val PanelItemBackground = Color(0x1AFFFFFF)
