/*
 * Draws a five-star rating bar in which stars can be filled by half steps, and lets the user set
 * the rating by touch or through accessibility. A pointer gesture maps the finger's x position to
 * a rating with snapRating, shows it in a popup bubble above the touched star, and reports every
 * change through onRatingChange. onSettled is called only when the finger lifts normally, or after
 * an accessibility setProgress. The stars themselves are always drawn from the rating parameter,
 * while the bubble shows the gesture-local touchRating.
 */
package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.round
import kotlin.math.sin

/** 1-5 星评分（支持半星；按触点在组件宽度中的位置取分；触摸时上方弹出气泡显示分数） */
@Composable
fun ratingStars(
    rating: Double,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    inactiveColor: Color = Color.White.copy(alpha = 0.22f),
    activeColor: Color = Color.White.copy(alpha = 0.9f),
    onRatingChange: ((Double) -> Unit)? = null,
    /** 手指抬起或通过无障碍设置进度后回调 */
    onSettled: (() -> Unit)? = null,
) {
    // Holds the value the bubble shows; it is seeded from rating once and afterwards changed only
    // by the gesture.
    var touchRating by remember { mutableDoubleStateOf(rating) }
    var showPop by remember { mutableStateOf(false) }
    // The pointerInput block below is keyed on Unit and is never restarted, so it reads the
    // callbacks through these updated states to reach the latest lambdas.
    val currentOnRatingChange by rememberUpdatedState(onRatingChange)
    val currentOnSettled by rememberUpdatedState(onSettled)
    // Without an onRatingChange callback, both the touch handling and the setProgress action are
    // left out.
    val isInteractive = enabled && onRatingChange != null

    val gestureModifier = if (isInteractive) Modifier.pointerInput(Unit) {
        awaitEachGesture {
            // A down that a child has already consumed does not start a rating gesture.
            val down = awaitFirstDown(requireUnconsumed = true)
            showPop = true
            // size is the Canvas size in pixels; for example, x = 100 on a width of 180 gives
            // 0.556 × 10 = 5.56, which ceil turns into 6, so 3.0.
            touchRating = snapRating(down.position.x, size.width.toFloat())
            currentOnRatingChange?.invoke(touchRating)
            down.consume()
            var released = false
            try {
                while (true) {
                    val event = awaitPointerEvent(PointerEventPass.Main)
                    // If the tracked pointer is missing from the event, the gesture ends without
                    // settling.
                    val change = event.changes.firstOrNull { it.id == down.id } ?: break
                    if (change.changedToUp()) {
                        change.consume()
                        released = true
                        break
                    }
                    // A move that some other handler consumed ends the gesture, and released stays
                    // false.
                    if (change.isConsumed) break
                    touchRating = snapRating(change.position.x, size.width.toFloat())
                    currentOnRatingChange?.invoke(touchRating)
                    change.consume()
                    if (!event.changes.any { it.pressed }) break
                }
            } finally {
                // Runs even when the coroutine is cancelled, so the bubble cannot stay on screen.
                showPop = false
            }
            // 只有手指正常抬起才算评分完成
            if (released) currentOnSettled?.invoke()
        }
    } else Modifier

    // The 44dp star row sits at the bottom; the 34dp above it is room for the bubble.
    Box(modifier = modifier.width(180.dp).height(78.dp)) {
        if (showPop) {
            // 气泡对准当前分数所在的星（每颗星占 36dp，气泡宽 44dp）
            val starIndex = ceil(touchRating).toInt().coerceIn(1, 5) - 1
            // An offset of starIndex × 36 − 4 centres the 44dp bubble on the 36dp star slot; for a
            // rating of 2.5, index 2 gives 68dp, and 68 + 22 = 90 = 2 × 36 + 18.
            Column(
                modifier = Modifier.offset(x = (starIndex * 36 - 4).dp).width(44.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Whole ratings are shown without a fraction, so 4.0 shows as "4" and 3.5 stays
                // "3.5".
                Text(
                    text = Strings.text(
                        "account_8d8f3ed2adac",
                        if (touchRating % 1.0 == 0.0) touchRating.toInt().toString() else touchRating.toString()
                    ),
                    modifier = Modifier
                        .wrapContentWidth(unbounded = true)
                        .background(Color.White, RoundedCornerShape(6.dp))
                        .padding(horizontal = 6.dp, vertical = 5.dp),
                    color = Color(0xFFFF891C),
                    fontSize = 12.sp,
                    softWrap = false,
                    maxLines = 1,
                )
                // 气泡下方的小三角
                Canvas(modifier = Modifier.width(10.dp).height(6.dp)) {
                    // A 10×6dp triangle pointing down, with its tip centred under the bubble.
                    val arrow = Path()
                    arrow.moveTo(0f, 0f)
                    arrow.lineTo(size.width, 0f)
                    arrow.lineTo(size.width / 2, size.height)
                    arrow.close()
                    drawPath(arrow, Color.White)
                }
            }
        }
        // Because the Canvas is 180dp wide, each star slot (pt) is 36dp, which matches the bubble
        // offset.
        Canvas(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .width(180.dp)
                .height(44.dp)
                .then(gestureModifier)
                .semantics {
                    contentDescription = Strings.text("account_d75e2a0814fb")
                    // The second argument is the rating counted in half-stars; for example, 3.5
                    // gives 7.
                    stateDescription = Strings.text("account_128168a9374e", rating, (rating * 2).toInt())
                    if (isInteractive) {
                        progressBarRangeInfo = ProgressBarRangeInfo(rating.toFloat(), 0f..5f, 9)
                        // The requested value is rounded to the nearest 0.5 and clamped to 0.5..5;
                        // for example, 2.3 becomes round(4.6) / 2 = 2.5, and 0 becomes 0.5.
                        setProgress { value ->
                            currentOnRatingChange?.invoke((round(value * 2f) / 2f).coerceIn(0.5f, 5f).toDouble())
                            // Settles right away, as a finger lift would.
                            currentOnSettled?.invoke()
                            true
                        }
                    }
                }
        ) {
            val canvasWidth = size.width
            val pt = canvasWidth / 5f
            // The outer radius is capped at 12dp or 39% of a slot; at density 1, pt = 36 and 14.04
            // exceeds 12, so rOuter = 12.
            val rOuter = min(12.dp.toPx(), pt * 0.39f)
            val rInner = rOuter * 0.49f
            val cy = size.height / 2f
            for (k in 0 until 5) {
                // cx is a var because it is reused below as the right edge of the fill clip.
                var cx = pt * (k + 0.5f)
                val path = Path()
                for (i in 0 until 10) {
                    // Ten points 36° apart alternate between the outer and inner radius, starting
                    // from the top point.
                    val ang = i * PI / 5 - PI / 2  // 从 -90° 开始
                    val r = if (i % 2 == 0) rOuter else rInner
                    val x = cx + cos(ang).toFloat() * r
                    val y = cy + sin(ang).toFloat() * r
                    if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
                }
                path.close()
                drawPath(path, inactiveColor)
                // Laying a second, fainter layer over the left half gives the two halves of an
                // empty star different shades.
                clipRect(right = cx) {
                    drawPath(path, inactiveColor.copy(alpha = (inactiveColor.alpha * 0.35f).coerceAtMost(1f)))
                }
                // 已评分部分：半星裁到中心，其余整颗填充
                val fill = (rating - k).coerceIn(0.0, 1.0).toFloat()
                if (fill > 0f) {
                    // A fill of 0.5 clips at the centre line; any other positive fill moves the
                    // edge to the star's right tip, so a fraction such as 0.3 (rating 3.3, k = 3)
                    // still fills the whole star.
                    if (fill != 0.5f) cx += rOuter
                    clipRect(right = cx) {
                        drawPath(path, activeColor)
                    }
                }
            }
        }
    }
}

/** 触点 x 在宽度中的比例换算为 0.5 步长的分数（0.5..5.0）；宽度未知时返回 0.5 */
fun snapRating(x: Float, width: Float): Double =
    if (width <= 0f) 0.5 else ceil((x / width).coerceIn(0f, 1f) * 10).toInt().coerceIn(1, 10) / 2.0
