/*
 * Builds a settings dialog for danmaku preferences, along with the slider and switch controls it
 * uses. DanmakuSettingsSheet keeps three remembered flags: expanded, color picker open and speed
 * picker open. It passes them to ScreenBody together with the current value and onChange. The
 * color picker flag decides whether the dialog gets an overlay page and a back handler, and the
 * speed picker flag decides whether a second dialog appears. DanmakuSlider draws its own track,
 * fill, step marks and thumb on a Canvas, turns pointer x into a value snapped to steps, and
 * exposes the same value to accessibility. DanmakuSwitch wraps SettingSwitch in a fixed box that
 * carries a content description.
 */
package app.ui

import app.ui.AnimeAccentKt.LocalAnimeAccent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import kotlin.math.roundToInt

@Composable
fun DanmakuSettingsSheet(
    value: DanmakuPreferences,
    onChange: (DanmakuPreferences) -> Unit,
    onDismiss: () -> Unit,
) {
    // These flags are kept across recompositions and passed onward as state objects rather than
    // plain booleans, so the dialogs below read the same instances that ScreenBody receives.
    val sheetExpanded = remember { mutableStateOf(false) }
    val colorPickerOpen = remember { mutableStateOf(false) }
    val speedPickerOpen = remember { mutableStateOf(false) }
    val backgroundColor = LocalThemeColors.current
    val animeAccent = LocalAnimeAccent.current
    // Page shown on top of the sheet while the color picker is open
    val colorPickerContent: (@Composable () -> Unit)? = if (colorPickerOpen.value) {
        {
            ColorPickerContent(AddWordCallback(value, onChange), HideDialogAction(colorPickerOpen))
        }
    } else {
        null
    }
    // The back handler is non-null only while the color picker is open, and it reuses the same
    // HideDialogAction on colorPickerOpen as the overlay, so one flag drives both.
    val onBack: (() -> Unit)? = if (colorPickerOpen.value) {
        HideDialogAction(colorPickerOpen)
    } else {
        null
    }
    AppDialog(
        onDismissRequest = onDismiss,
        title = if (sheetExpanded.value) Strings.text("") else Strings.text(""),
        scrollable = false,
        overlay = colorPickerContent,
        onBack = onBack,
        content = {
            ScreenBody(backgroundColor, value, sheetExpanded, onChange, animeAccent, colorPickerOpen, speedPickerOpen).renderContent(onDismiss, false, false)
        },
    )
    // This dialog is composed after the main one only while speedPickerOpen is true; dismissing it
    // and pressing its button both clear the flag, which removes it on the next recomposition.
    if (speedPickerOpen.value) {
        AppDialog(
            onDismissRequest = { speedPickerOpen.value = false },
            confirmButton = {
                AppTextButton(onClick = { speedPickerOpen.value = false }) {
                    Text(Strings.text(""))
                }
            },
            title = Strings.text(""),
            text = Strings.text(""),
        )
    }
}

@Composable
private fun DanmakuSlider(
    title: String,
    valueText: String,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    steps: Int = 0,
    onValueChange: (Float) -> Unit,
) {
    val currentBackgroundColor = LocalThemeColors.current
    val animeAccent = LocalAnimeAccent.current
    // The pointer and semantics lambdas outlive a single recomposition, and the gesture coroutine
    // restarts only when range or steps change, so they read the latest callback through this
    // holder.
    val onClick = rememberUpdatedState(onValueChange)
    // Example: value 25 in range 0..100 gives 0.25; a value outside the range is clamped to 0 or
    // 1.
    val fraction = ((value - range.start) / (range.endInclusive - range.start)).coerceIn(0f, 1f)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = currentBackgroundColor.text,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            Text(
                text = valueText,
                color = currentBackgroundColor.subtext,
                fontSize = 15.sp,
            )
        }
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .semantics {
                    contentDescription = title
                    progressBarRangeInfo = ProgressBarRangeInfo(value, range, steps)
                    // Accessibility services can set a value directly; the target is clamped to
                    // the range but not snapped to steps, and returning true reports the action as
                    // handled.
                    setProgress { target ->
                        onClick.value(target.coerceIn(range))
                        true
                    }
                }
                .pointerInput(range, steps) {
                    // Follows the pointer from press to release and reports the value under it
                    awaitEachGesture {
                        // Each gesture starts at a press, and every event for that pointer reports
                        // a new value. The loop ends when the pointer no longer appears in an
                        // event or is released.
                        var change = awaitFirstDown()
                        while (true) {
                            val width = size.width.toFloat()
                            // A zero width, as before layout, maps to the range start instead of
                            // dividing by zero.
                            val progress = if (width <= 0f) 0f else (change.position.x / width).coerceIn(0f, 1f)
                            var newValue = range.start + progress * (range.endInclusive - range.start)
                            if (steps > 0) {
                                // Example: range 0..100 with 3 steps gives stepSize 25; a pointer
                                // at 60% of the width yields 60, then 60/25 = 2.4 rounds to 2,
                                // giving 50.
                                val stepSize = (range.endInclusive - range.start) / (steps + 1)
                                newValue = range.start + ((newValue - range.start) / stepSize).roundToInt() * stepSize
                            }
                            onClick.value(newValue)
                            // Marking the change consumed tells other pointer handlers that this
                            // slider has already used the event.
                            change.consume()
                            val pointerId = change.id
                            change = awaitPointerEvent().changes.firstOrNull { it.id == pointerId } ?: break
                            if (!change.pressed) {
                                break
                            }
                        }
                    }
                },
        ) {
            val radius = 12.dp.toPx()
            val centerY = size.height / 2f
            val trackHeight = 18.dp.toPx()
            // The thumb center moves from radius to width minus radius, so at fraction 0 or 1 the
            // whole thumb stays inside the canvas.
            val thumbX = radius + (size.width - (radius * 2)) * fraction
            drawRoundRect(
                color = Color(if (currentBackgroundColor.isDark) 0xFF38383F else 0xFFF5F5F5),
                topLeft = Offset(0f, centerY - (trackHeight / 2f)),
                size = Size(size.width, trackHeight),
                cornerRadius = CornerRadius(trackHeight / 2f),
            )
            // The fill reaches the thumb's right edge, capped at the canvas width. It uses the
            // accent color when one is provided and a theme-dependent gray otherwise.
            drawRoundRect(
                color = animeAccent?.color
                    ?: Color(if (currentBackgroundColor.isDark) 0xFF66666F else 0xFFD4D4D4),
                topLeft = Offset(0f, centerY - (trackHeight / 2f)),
                size = Size((thumbX + radius).coerceAtMost(size.width), trackHeight),
                cornerRadius = CornerRadius(trackHeight / 2f),
            )
            // Step marks along the track
            if (steps > 0) {
                // Draws steps + 2 marks, one at each end and one per step, at the same positions a
                // snapped value places the thumb; 3 steps give 5 marks at quarter intervals.
                for (i in 0..steps + 1) {
                    drawCircle(
                        color = Color(0xFFCCCCCC),
                        radius = 1.5.dp.toPx(),
                        center = Offset(radius + (size.width - (radius * 2)) * i / (steps + 1), centerY),
                    )
                }
            }
            // Thumb shadow, then the thumb
            drawCircle(
                color = Color.Black.copy(alpha = 0.045f),
                radius = radius + 2.dp.toPx(),
                center = Offset(thumbX, centerY + 1.dp.toPx()),
            )
            // The shadow is drawn first so that this thumb covers all of it except the offset rim.
            drawCircle(
                color = Color.White,
                radius = radius,
                center = Offset(thumbX, centerY),
            )
        }
    }
}

@Composable
private fun DanmakuSwitch(
    checked: Boolean,
    title: String,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The 48dp box gives the switch a fixed touch area and carries the title as its accessibility
    // label.
    Box(
        modifier = Modifier
            .size(48.dp)
            .semantics {
                contentDescription = title
            },
    ) {
        // The callback reports the negation of the checked value this composable was given, so
        // each toggle flips relative to the caller's current state.
        SettingSwitch(checked, title) { onCheckedChange(!checked) }
    }
}
