/*
 * Draws the landscape settings side panel: a header with a close button and a title, then one
 * rounded card with a speed row, an optional quality row and an optional danmaku row. The class
 * keeps no state of its own, and drawPanel reads every value and callback from the constructor
 * when it composes. User actions go straight back out through the callbacks, and the close button
 * calls onVisibleChange(false).
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings

/**
 * Holds the inputs for one panel; boxScope supplies the maxWidth that sets the panel width, and
 * the show flags pick which optional rows appear.
 */
class LandscapeControlsPanel(
    private val boxScope: BoxWithConstraintsScope,
    private val onVisibleChange: (Boolean) -> Unit,
    private val showQuality: Boolean,
    private val selectedColor: Color?,
    private val qualities: List<Int>,
    private val showDanmakuBox: Boolean,
    private val showDanmakuRow: Boolean,
    private val speed: Float,
    private val onSpeedChange: (Float) -> Unit,
    private val selectedQuality: Int,
    private val onQualityChange: (Int) -> Unit,
    private val onQualityPanelVisible: (Boolean) -> Unit,
    private val danmakuEnabled: Boolean,
    private val onDanmakuToggle: () -> Unit
) {
    @Composable
    fun drawPanel(scope: AnimatedVisibilityScope) {
        // At least 43% of the width, but no more than 70% of it or 340dp
        val panelWidth = (boxScope.maxWidth * 0.43f).coerceAtLeast((boxScope.maxWidth * 0.7f).coerceAtMost(340.dp))
        // Modifier order matters here: clip comes before background, so the dark fill gets the
        // rounded start corners. The clickable has an empty handler and no indication, so it takes
        // taps on the panel background without a ripple. Only the end and vertical system-bar
        // insets are padded, and they are applied before the 16dp side padding. verticalScroll
        // comes last, so the rows scroll when they are taller than the panel.
        Column(
            modifier = Modifier
                .width(panelWidth)
                .fillMaxHeight()
                .clip(RoundedCornerShape(topStart = 24.dp, bottomStart = 24.dp))
                .background(Color(0xF5222222))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = { })
                .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.End + WindowInsetsSides.Vertical))
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // Header row 52dp high: the close button sits at the start edge and hides the panel,
            // while the title is centered across the full width, whatever the button's size.
            Box(modifier = Modifier.fillMaxWidth().height(52.dp)) {
                Box(modifier = Modifier.align(Alignment.CenterStart)) {
                    LandscapeIconButton("close", Strings.text("copy_07883e73fd7e"), { onVisibleChange(false) })
                }
                Text(Strings.text("copy_38844b135cf7"), modifier = Modifier.align(Alignment.Center), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            }
            // Card that groups the setting rows on a translucent white fill with 14dp corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White.copy(alpha = 0.17f), RoundedCornerShape(14.dp))
                    .padding(horizontal = 14.dp, vertical = 4.dp)
            ) {
                // The speed row is always shown, and its content reports new values through
                // onSpeedChange.
                LandscapeSettingRow("speed", Strings.text("copy_550201855541"), modifier = Modifier.heightIn(min = 56.dp)) {
                    SpeedSettingRowContent(speed) { onSpeedChange(it as Float) }(this)
                }
                // The quality row needs showQuality, and then either no selectedColor or a
                // non-empty list. For example, with showQuality true, a selectedColor set and no
                // qualities, the row is hidden, while a null selectedColor shows it even with no
                // qualities.
                if (showQuality && (selectedColor == null || qualities.isNotEmpty())) {
                    LandscapeSettingRow("quality", Strings.text("copy_0e22652107f5"), modifier = Modifier.heightIn(min = 56.dp)) {
                        SpeedListRowContent(
                            this,
                            qualities = qualities,
                            selectedQuality = selectedQuality,
                            onQualityChange = onQualityChange,
                            onPanelVisibleChange = onQualityPanelVisible
                        )
                    }
                }
                // The danmaku row appears only when both showDanmakuBox and showDanmakuRow are
                // true; it is drawn from danmakuEnabled, and taps go to onDanmakuToggle.
                if (showDanmakuBox && showDanmakuRow) {
                    LandscapeSettingRow("danmaku-box", Strings.text("copy_2591ec68705c"), modifier = Modifier.heightIn(min = 56.dp)) {
                        ToggleRowContent(danmakuEnabled) { onDanmakuToggle() }(this)
                    }
                }
            }
            Spacer(Modifier.height(12.dp))
        }
    }
}
