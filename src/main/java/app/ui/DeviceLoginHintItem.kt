/*
 * Draws a full-width card that invites the user to sign in on the desktop client by scanning a QR
 * code. A tap anywhere on the card runs the onClick given to the constructor. The card's row holds
 * a tinted icon tile, a title with a subtitle, and a trailing chevron. Every color comes from
 * ThemeColors, so the card follows the theme's accent, card and text colors.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class DeviceLoginHintItem(
    private val theme: ThemeColors,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // appClickable is applied to the Surface's own modifier, so the whole card, border
        // included, is the tap target; the border is the accent color at 24% alpha.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .appClickable(onClick = onClick),
            shape = RoundedCornerShape(14.dp),
            color = theme.cardColor,
            border = BorderStroke(1.dp, theme.accentColor.copy(alpha = 0.24f))
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tile background is the accent color at 18% alpha on a dark theme and 11% on
                // a light one; the glyph inside is drawn at full accent strength.
                Box(
                    modifier = Modifier
                        .size(38.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(theme.accentColor.copy(alpha = if (theme.isDark) 0.18f else 0.11f)),
                    contentAlignment = Alignment.Center
                ) {
                    QrScannerFrameGlyph(
                        color = theme.accentColor,
                        modifier = Modifier.size(20.dp)
                    )
                }
                // weight(1f) gives the text column whatever width remains after the 38 dp tile,
                // the 15 dp chevron and the two 12 dp gaps, which keeps the chevron at the right
                // edge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text(
                        "扫一扫登录电脑端",
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = theme.textPrimary
                    )
                    Text(
                        "扫描星空 Windows 电脑端二维码快速登录",
                        fontSize = 12.sp,
                        color = theme.textSecondary
                    )
                }
                playerIcon(
                    "chevron",
                    Modifier.size(15.dp),
                    theme.textSecondary
                )
            }
        }
    }
}
