/*
 * Builds playback overlay pieces: a fast-forward pill, zoom and fullscreen controls, a like burst,
 * and helpers that classify hints and format speed. BoostIndicator runs one infinite 0→1 phase and
 * passes it as State to the speed arrows and the hint chevrons, which each offset it to stagger
 * their pulse. LikeBurst runs its own Animatable from 0 to 1 each time its count changes and
 * derives every heart's size, drift, tilt and fade from that value. Icons are stroked paths whose
 * points are fractions of the canvas size, and labels come from Strings by key.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import kotlin.math.abs

/**
 * Fast-forward overlay. Without a [hint] it shows animated arrows with the current
 * speed; with a hint it shows two pulsing chevrons next to the gesture instruction.
 */
@Composable
fun BoostIndicator(
    modifier: Modifier = Modifier,
    speed: Float = 2f,
    hint: PlaybackHint? = null,
) {
    // Both layouts share this transition: arrowPhase climbs linearly from 0 to 1 every 1167 ms and
    // then restarts.
    val transition = rememberInfiniteTransition(label = "fast-forward")
    val arrowPhase = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1167, easing = LinearEasing)),
        label = "arrows",
    )
    // Uses the palette accent when LocalAppColors provides one and a fixed orange otherwise; this
    // colour tints the speed text and the release hints.
    val text = LocalAppColors.current?.accent ?: Color(0xFFFF851B)

    // A null hint selects the speed layout, which returns early so it is never combined with the
    // hint pill.
    if (isSpeedOnly(hint)) {
        Row(
            modifier = modifier
                .background(Color.Black.copy(alpha = 0.65f), RoundedCornerShape(22.dp))
                .padding(horizontal = 18.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SpeedRow(arrowPhase = arrowPhase, speed = speed, textColor = text)
        }
        return
    }
    // Lets the compiler treat hint as non-null below, because the null check inside isSpeedOnly
    // does not smart-cast it.
    if (hint == null) return

    val isRelease = isReleaseHint(hint)
    val isSlideUp = isSlideUpHint(hint)

    val pillColor = if (isRelease) text else Color.White
    Row(
        modifier = modifier
            .widthIn(max = 320.dp)
            .background(Color.Black.copy(alpha = 0.68f), RoundedCornerShape(22.dp))
            .padding(horizontal = 18.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Canvas(modifier = Modifier.size(18.dp)) {
            val stroke = Stroke(width = 1.8.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round)
            // i = 0 is the upper chevron at 32% of the height and i = 1 the lower one at 68%.
            for (i in 0 until 2) {
                // Slide-up hints run the pulse from the lower chevron to the upper one.
                val slot = if (isSlideUp) 1 - i else i
                // The +1 keeps the dividend positive, since Kotlin's % keeps a negative sign; with
                // phase 0.1 and slot 1 this gives 0.1 − 0.25 + 1 = 0.85.
                val cycle = (arrowPhase.value - slot * 0.25f + 1f) % 1f
                // This is a triangle wave: alpha is 1.0 at cycle 0.5 and falls to 0.35 at 0 or 1,
                // while release hints stay fully opaque.
                val alpha = if (isRelease) 1f else (1f - abs(cycle * 2f - 1f)) * 0.65f + 0.35f
                val y = size.height * (if (i == 0) 0.32f else 0.68f)
                // A negative direction flips the chevron: for slide-up hints the tip sits 0.16 ×
                // height above y and the arms sit 0.12 × height below it.
                val direction = if (isSlideUp) -size.height else size.height
                val tip = direction * 0.16f
                val back = -tip * 0.75f
                val chevron = Path().apply {
                    moveTo(size.width * 0.18f, back + y)
                    lineTo(size.width * 0.5f, y + tip)
                    lineTo(size.width * 0.82f, back + y)
                }
                drawPath(chevron, pillColor.copy(alpha = alpha), style = stroke)
            }
        }
        // The text is held to one line within the pill's 320 dp maximum, so long labels end in an
        // ellipsis.
        Text(
            text = Strings.text(boostHintLabelKey(hint)),
            color = pillColor,
            fontSize = 15.sp,
            fontWeight = if (isRelease) FontWeight.SemiBold else FontWeight.Medium,
            lineHeight = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Takes the State rather than its value so that arrowPhase is read inside the Canvas draw block,
 * where each frame's change triggers a redraw instead of recomposing this row.
 */
@Composable
private fun SpeedRow(
    arrowPhase: State<Float>,
    speed: Float,
    textColor: Color,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Canvas(modifier = Modifier.size(24.dp)) {
            for (i in 0 until 3) {
                val offset = i.toFloat()
                // This is the same triangle wave as the chevrons, with a 0.2 phase step per arrow
                // and alpha from 0.2 to 1.0; at phase 0.5, arrow 0 is fully opaque.
                val alpha = (1f - abs((arrowPhase.value - offset * 0.2f + 1f) % 1f * 2f - 1f)) * 0.8f + 0.2f
                // Arrows start at 0, 1/3 and 2/3 of the width and are each 0.27 wide, so they
                // never overlap and the last one ends near 0.94.
                val x = size.width * offset / 3f
                val arrow = Path().apply {
                    moveTo(x, size.height * 0.28f)
                    lineTo(size.width * 0.27f + x, size.height * 0.5f)
                    lineTo(x, size.height * 0.72f)
                    close()
                }
                drawPath(arrow, Color.White.copy(alpha = alpha))
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = formatSpeed(speed),
            color = textColor,
            fontSize = 18.sp,
        )
        Text(
            text = Strings.text("play_boosting"),
            color = Color.White,
            fontSize = 16.sp,
        )
    }
}

/** Frame with two corner brackets; pointing outward to enter zoom, inward to exit it. */
@Composable
internal fun ExpandVideoGlyph(isExit: Boolean) {
    Canvas(
        modifier = Modifier
            .size(22.dp)
            .semantics {
                contentDescription = if (isExit) Strings.text("play_exit_zoom") else Strings.text("play_zoom_watch")
            },
    ) {
        val w = size.width
        val h = size.height
        val strokeWidth = 1.5.dp.toPx()
        // Insetting by a full stroke width on each side keeps the centred stroke inside the 22 dp
        // canvas.
        drawRoundRect(
            color = Color.White,
            topLeft = Offset(strokeWidth, strokeWidth),
            size = Size(w - 2 * strokeWidth, h - 2 * strokeWidth),
            cornerRadius = CornerRadius(4.dp.toPx()),
            style = Stroke(width = strokeWidth),
        )
        val brackets = Path()
        // In enter mode the corners sit at (0.29, 0.29) and (0.71, 0.71) and point outward. In
        // exit mode they sit at (0.62, 0.38) and (0.38, 0.62) and point toward the centre.
        if (!isExit) {
            brackets.moveTo(w * 0.29f, h * 0.48f)
            brackets.lineTo(w * 0.29f, h * 0.29f)
            brackets.lineTo(w * 0.48f, h * 0.29f)
            brackets.moveTo(w * 0.52f, h * 0.71f)
            brackets.lineTo(w * 0.71f, h * 0.71f)
            brackets.lineTo(w * 0.71f, h * 0.52f)
        } else {
            brackets.moveTo(w * 0.62f, h * 0.22f)
            brackets.lineTo(w * 0.62f, h * 0.38f)
            brackets.lineTo(w * 0.78f, h * 0.38f)
            brackets.moveTo(w * 0.22f, h * 0.62f)
            brackets.lineTo(w * 0.38f, h * 0.62f)
            brackets.lineTo(w * 0.38f, h * 0.78f)
        }
        drawPath(brackets, Color.White, style = Stroke(width = strokeWidth, cap = StrokeCap.Round))
    }
}

@Composable
internal fun FullscreenWatchButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .background(Color(0xFF202020).copy(alpha = 0.88f), RoundedCornerShape(9.dp))
            .appClickable(onClickLabel = Strings.text("play_fullscreen_watch"), onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Canvas(modifier = Modifier.size(15.dp), onDraw = FullscreenGlyphCanvas)
        Text(
            text = Strings.text("play_fullscreen_watch"),
            color = Color.White,
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
    }
}

/**
 * Three hearts that pop, drift up and fade out from [bornState] whenever [targetState]
 * changes to a new positive value; the value present at first composition is not animated.
 */
@Composable
internal fun LikeBurst(
    targetState: Int,
    bornState: Offset,
    modifier: Modifier = Modifier,
) {
    val red = LocalAppColors.current?.accent ?: Color(0xFFFF4B66)
    // A progress of 1 means idle, and the Canvas draws nothing until the effect snaps progress
    // back to 0.
    val progress = remember { Animatable(1f) }
    // This is remembered once, so the count present on first composition never starts a burst, and
    // neither does a later return to that count.
    val initialState = remember { targetState }
    // Keyed on targetState, so each new value cancels any running burst and restarts it from 0.
    LaunchedEffect(targetState) {
        if (targetState <= 0 || targetState == initialState) {
            progress.snapTo(1f)
            return@LaunchedEffect
        }
        progress.snapTo(0f)
        // The run is 1200 ms and linear, and each heart's t spans 0.8 of it, so a heart lasts 960
        // ms.
        progress.animateTo(1f, animationSpec = tween(durationMillis = 1200, easing = LinearEasing))
    }
    Canvas(modifier = modifier) {
        // Nothing is drawn while idle, or whenever the count is 0, even partway through an
        // animation.
        if (progress.value >= 1f || targetState == 0) return@Canvas
        for (i in 0 until 3) {
            // Each heart starts slightly later than the previous one.
            val t = ((progress.value - i * 0.1f) / 0.8f).coerceIn(0f, 1f)
            // t goes from 0 to 1 while progress moves from 0.1i to 0.1i + 0.8; heart 2, for
            // example, is visible only for progress 0.2 to 1.0.
            if (t <= 0f || t >= 1f) continue
            // For the pop, scale grows from 0.35 to 1.2 by t = 0.16, eases back to 1.0 by t = 0.3,
            // and then holds.
            val scale = when {
                t < 0.16f -> t / 0.16f * 0.85f + 0.35f
                t < 0.3f -> 1.2f - (t - 0.16f) / 0.14f * 0.2f
                else -> 1f
            }
            val heartSize = (if (i == 0) 66.dp else 34.dp).toPx() * scale
            // spread is −1, 0 and 1, which sends the hearts left, straight up and right, and tilts
            // them −15°, 0° and 15°.
            val spread = (i - 1).toFloat()
            // The drift is linear: at t = 1 a heart is 80 dp above bornState and 22 dp to one side
            // (none for the middle heart).
            val center = Offset(
                bornState.x + 22.dp.toPx() * spread * t,
                bornState.y - 80.dp.toPx() * t,
            )
            val half = heartSize / 2
            translate(left = center.x - half, top = center.y - half) {
                rotate(degrees = spread * 15f, pivot = Offset(half, half)) {
                    // Starting at the bottom point (0.5, 0.92), one cubic curve traces the left
                    // lobe up to the notch at (0.5, 0.22) and the second returns through the right
                    // lobe.
                    val heart = Path().apply {
                        moveTo(0.5f * heartSize, 0.92f * heartSize)
                        cubicTo(
                            -heartSize * 0.3f, 0.38f * heartSize,
                            heartSize * 0.15f, -heartSize * 0.12f,
                            0.5f * heartSize, heartSize * 0.22f,
                        )
                        cubicTo(
                            heartSize * 0.85f, -heartSize * 0.12f,
                            heartSize * 1.3f, 0.38f * heartSize,
                            0.5f * heartSize, 0.92f * heartSize,
                        )
                        close()
                    }
                    // The heart stays opaque until t = 0.55 and then fades linearly to 0 at t = 1;
                    // at t = 0.775, alpha is 0.5.
                    drawPath(heart, red.copy(alpha = if (t < 0.55f) 1f else (1f - t) / 0.45f))
                }
            }
        }
    }
}

@Composable
internal fun RestoreVideoGlyph() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Canvas(modifier = Modifier.size(18.dp), onDraw = ResetZoomGlyphCanvas)
        Text(
            text = Strings.text("play_reset_zoom"),
            color = Color.White,
            fontSize = 14.sp,
            maxLines = 1,
        )
    }
}

fun isSpeedOnly(hint: PlaybackHint?): Boolean = hint == null

/**
 * With no else branch, this when compiles only while these four entries cover every PlaybackHint,
 * so each new hint needs a key here.
 */
fun boostHintLabelKey(hint: PlaybackHint): String = when (hint) {
    PlaybackHint.SlideUpToLock -> "play_boost_slide_up_lock"
    PlaybackHint.ReleaseToLock -> "play_boost_release_lock"
    PlaybackHint.SlideDownToRestore -> "play_boost_slide_down_restore"
    PlaybackHint.ReleaseToRestore -> "play_boost_release_restore"
}

fun isReleaseHint(hint: PlaybackHint): Boolean =
    hint == PlaybackHint.ReleaseToLock ||
        hint == PlaybackHint.ReleaseToRestore

/**
 * Both lock hints count as slide-up, so their chevrons point up and pulse from the lower one to
 * the upper one; both restore hints point down.
 */
fun isSlideUpHint(hint: PlaybackHint): Boolean =
    hint == PlaybackHint.SlideUpToLock ||
        hint == PlaybackHint.ReleaseToLock

private fun formatSpeed(speed: Float): String {
    // Speeds that are non-finite, zero or negative fall back to 2.
    val normalized = speed.takeIf { it.isFinite() && it > 0f } ?: 2f
    // Whole numbers keep one decimal, so 2f gives "2.0". Other speeds trim trailing zeros and the
    // dot, so 1.5f gives "1.5" and 0.999f goes from "1.00" to "1". Locale.US keeps the dot that
    // the trim relies on.
    if (normalized % 1f == 0f) return "%.1f".format(java.util.Locale.US, normalized)
    return "%.2f".format(java.util.Locale.US, normalized)
        .trimEnd('0')
        .trimEnd('.')
}
