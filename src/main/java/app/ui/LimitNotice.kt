/*
 * Shows an inline notice with a ring-and-exclamation icon beside the message, styled from the
 * theme's isDark flag. Each new event value clears focus, hides the soft keyboard, waits one
 * frame, scrolls the row into view, and then pulses its background and border. A single remembered
 * alpha between 0 and 1 drives both colour blends. The row is an assertive live region, so
 * accessibility services announce the message.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.animation.ValueAnimator

@Composable
fun RegistrationLimitNotice(message: String, event: String) {
    val c = AppColorsLocal.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val requester = remember { BringIntoViewRequester() }
    // Reading alpha.value inside the Row's modifiers recomposes the row on every animation frame,
    // which keeps the colour blends in step.
    val alpha = remember { Animatable(0f) }

    val textColor = if (c.isDark) Color(0xFFE8DCF7) else Color(0xFF49375F)
    val bgColor0 = if (c.isDark) Color(0xFF2C2635) else Color(0xFFF7F3FD)
    val bgColor1 = if (c.isDark) Color(0xFF372C45) else Color(0xFFF0E7FA)
    val borderColor0 = if (c.isDark) Color(0xFF4C3E60) else Color(0xFFE5DAF3)
    val borderColor1 = if (c.isDark) Color(0xFF8869AB) else Color(0xFFB69AD8)
    val iconMain = if (c.isDark) Color(0xFFCBADEE) else Color(0xFF754CB2)
    val iconInner = if (c.isDark) Color(0xFF3F3152) else Color(0xFFEBE1F8)
    val shape = RoundedCornerShape(14.dp)

    // The effect is keyed on event, so a new value cancels any running pulse and starts over,
    // while the same value does not replay. snapTo(0f) first restores the resting colours.
    LaunchedEffect(event) {
        alpha.snapTo(0f)
        focusManager.clearFocus()
        keyboardController?.hide()
        // Suspends until the next frame, so the scroll request comes after the focus and keyboard
        // changes have had a frame to apply.
        withFrameNanos { }
        requester.bringIntoView()

        // Pulse the highlight three times; stop when system animations are off.
        repeat(3) {
            // Checked before every pulse, so turning animations off mid-sequence stops at the next
            // pulse boundary and leaves the resting colours.
            if (!systemAnimationsEnabled()) {
                alpha.snapTo(0f)
                return@LaunchedEffect
            }
            // Each pulse is 400 ms up plus 400 ms down, so three pulses take 2400 ms.
            alpha.animateTo(1f, tween(400))
            alpha.animateTo(0f, tween(400))
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .bringIntoViewRequester(requester)
            .semantics(mergeDescendants = true) { liveRegion = LiveRegionMode.Assertive }
            .background(lerp(bgColor0, bgColor1, alpha.value), shape)
            .border(1.dp, lerp(borderColor0, borderColor1, alpha.value), shape)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(iconInner, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // Exclamation mark inside a ring.
            Canvas(modifier = Modifier.size(16.dp)) {
                // On the 16 dp canvas, the radius is 0.4 × 16 = 6.4 dp, giving a 12.8 dp ring.
                drawCircle(iconMain, size.minDimension * 0.4f, style = Stroke(width = 1.5.dp.toPx()))
                // The stem runs from 29% to 52% of the height, about 4.6 dp to 8.3 dp.
                drawLine(
                    iconMain,
                    Offset(center.x, size.height * 0.29f),
                    Offset(center.x, size.height * 0.52f),
                    1.5.dp.toPx(),
                    StrokeCap.Round,
                )
                // The dot sits at 70% of the height, about 11.2 dp, with a 0.8 dp radius.
                drawCircle(iconMain, 0.8.dp.toPx(), Offset(center.x, size.height * 0.7f))
            }
        }
        // weight(1f) lets the text fill the width left after the 24 dp icon and 10 dp gap,
        // wrapping onto further lines.
        Text(
            text = message,
            modifier = Modifier.weight(1f),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 22.sp,
            color = textColor,
        )
    }
}

/**
 * Any throwable, such as on platforms without areAnimatorsEnabled, gives false, so the notice
 * skips pulsing.
 */
private fun systemAnimationsEnabled(): Boolean =
    runCatching {
        ValueAnimator.areAnimatorsEnabled()
    }.getOrDefault(false)
