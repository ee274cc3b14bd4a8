/*
 * Draws a narrow, scrollable side panel listing either playback speeds or integer options, chosen
 * by whether qualityText.getQualityText() returns "speed". In speed mode the choices come from a
 * fixed list, which is longer when an accent color is given; otherwise they come from values. A
 * row is highlighted when it matches speedValue or intValue. Tapping a row calls onSpeed or
 * onQuality by mode, then onSelect with the same value. The width is read from boxScope, so the
 * panel must be drawn inside that scope.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.ui.LandscapeControls.getQualityText

internal class SpeedSelectorPanel(
    private val boxScope: BoxWithConstraintsScope, private val accent: Color?,
    private val values: List<Int>,
    private val qualityText: MutableState<String>, private val speedValue: Float,
    private val intValue: Int,
    private val onSpeed: (Float) -> Unit, private val onQuality: (Float) -> Unit, private val onSelect: (Float) -> Unit,
    private val labelOf: (Int) -> String,
    ) {
    /**
     * As an extension on AnimatedVisibilityScope it can only be called from animated visibility
     * content, though the receiver is not otherwise used here.
     */
    @Composable
    fun AnimatedVisibilityScope.drawContent() {
            boxScope.apply {
                // The width is 27% of maxWidth, so an 800 dp box gives 216 dp. The panel is
                // clipped before its background is drawn so the background takes the rounded
                // corners. The click handler sits outside the inset padding, so the inset area
                // also takes taps. Scroll comes before the inner padding, so the padding scrolls
                // with the rows.
                Column(
                    modifier = Modifier
                        .width(maxWidth * 0.27f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(topStart = 24.dp, bottomStart = 24.dp))
                        .background(Color(0xF51B1B1B))
                        // consumes taps inside the panel
                        .clickable { }
                        .windowInsetsPadding(
                            WindowInsets.safeDrawing.only(WindowInsetsSides.End + WindowInsetsSides.Vertical)
                        )
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                ) {
                        // Speed mode offers eight choices from 3 to 0.5 with an accent and six
                        // without one. Other modes turn each value into a Float so that one row
                        // loop serves both.
                        val items = when {
                            qualityText.getQualityText() == "speed" && accent != null -> {
                                listOf(3f, 2f, 1.75f, 1.5f, 1.25f, 1f, 0.75f, 0.5f)
                            }
                            qualityText.getQualityText() == "speed" ->
                                listOf(3f, 2f, 1.5f, 1.25f, 1f, 0.75f)
                            else -> values.map { it.toFloat() }
                        }
                        // Both speed lists are non-empty, so only an empty values list shows this
                        // message, and the loop below then draws nothing.
                        if (items.isEmpty()) {
                            Text(
                                text = Strings.text("copy_af2442bb58b4"),
                                color = Color.Gray,
                                fontSize = 14.sp,
                            )
                        }
                        items.forEach { value ->
                            val selected = if (qualityText.getQualityText() == "speed") {
                                value == speedValue
                            } else {
                                // Speed rows compare Floats exactly. Other rows compare after
                                // truncating to Int, so 720 from values matches an intValue of
                                // 720.
                                value.toInt() == intValue
                            }
                            Box(
                                modifier = Modifier
                                    .heightIn(min = 48.dp)
                                    .fillMaxWidth()
                                    .padding(vertical = 4.dp)
                                    .background(
                                        when {
                                            // When the theme supplies an accent, that accent at
                                            // 16% alpha is used; otherwise a fixed fallback color
                                            // is used. Unselected rows get an unspecified color,
                                            // so no background is drawn.
                                            selected -> LocalThemeColors.current?.accent?.copy(alpha = 0.16f)
                                                ?: Color(0xFF484848)
                                            else -> Color.Unspecified
                                        },
                                        RoundedCornerShape(14.dp)
                                    )
                                    .clickable {
                                        // onSpeed or onQuality always returns before onSelect
                                        // runs, and both get the same Float.
                                        if (qualityText.getQualityText() == "speed") onSpeed(value) else onQuality(
                                            value
                                        )
                                        onSelect(value)
                                    },
                                contentAlignment = Alignment.Center,
                            ) {
                                    // Selected rows use medium weight and the accent color, or
                                    // white when accent is null.
                                    Text(
                                        text = when {
                                            // In speed mode 1f gets its own string and other
                                            // speeds are formatted with the value. Other modes
                                            // pass the truncated Int, so 3f becomes labelOf(3).
                                            qualityText.getQualityText() == "speed" -> if (value == 1f) Strings.text("copy_0d09fc2158f5") else Strings.text(
                                                "play_speed_value",
                                                value
                                            )
                                            else -> labelOf(value.toInt())
                                        },
                                        fontSize = 16.sp,
                                        fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                                        color = if (selected) accent ?: Color.White else Color(
                                            0xFFB9B9B9
                                        ),
                                    )
                            }
                        }
                }
            }
        }
    }
