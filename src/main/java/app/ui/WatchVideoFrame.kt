/*
 * Provides a pinch-zoom pointer modifier that reports pinch start, a zoom factor for each event,
 * and pinch end. It also holds two stateless helpers: one sizes the video frame from the available
 * area and the aspect ratio, and one clamps an accumulated scale. The modifier watches each
 * gesture in the Initial pass and consumes its changes once two fingers are down.
 */
package app.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 双指缩放手势：双指按下时回调 onPinch(true)，之后每个事件以 onScale 报告
 * 本次缩放比例，手势结束（或被中断）时回调 onPinch(false)。
 *
 * @param gate 为 false 时不处理手势。
 * @param key 变化时重启手势处理。
 * @param onPinch 缩放开始/结束回调。
 * @param onScale 缩放比例回调。
 */
@Composable
fun Modifier.watchPinchZoom(
    gate: Boolean,
    key: String,
    onPinch: (Boolean) -> Unit,
    onScale: (Float) -> Unit,
): Modifier {
    // rememberUpdatedState lets the running gesture loop call the newest lambdas without
    // restarting pointerInput when they change.
    val pinchCallback by rememberUpdatedState(onPinch)
    val scaleCallback by rememberUpdatedState(onScale)
    // Only gate and key restart the handler; with gate false the block returns at once and no
    // events are handled.
    return pointerInput(gate, key) {
        if (!gate) return@pointerInput
        awaitEachGesture {
            // requireUnconsumed = false starts tracking even when a child already consumed the
            // down event.
            awaitFirstDown(requireUnconsumed = false)
            var zoomActive = false
            try {
                do {
                    // The Initial pass sees events before child handlers, so consuming here hides
                    // them from lower gestures.
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    val fingers = event.changes.count { it.pressed }
                    // One finger never starts a pinch; after a pinch starts, dropping to one
                    // finger still consumes events but reports no scale.
                    if (fingers >= 2) {
                        if (!zoomActive) {
                            zoomActive = true
                            pinchCallback(true)
                        }
                        // calculateZoom is relative to the previous event, so callers multiply
                        // factors, e.g. via clampScale.
                        scaleCallback(event.calculateZoom())
                    }
                    // 缩放期间消费事件，避免下层手势响应
                    if (zoomActive) {
                        event.changes.forEach { it.consume() }
                    }
                } while (event.changes.any { it.pressed })
            } finally {
                // finally also runs on cancellation, so an interrupted pinch still reports false;
                // a gesture that never reached two fingers reports nothing.
                if (zoomActive) pinchCallback(false)
            }
        }
    }
}

/**
 * 根据可用区域与视频宽高比计算视频帧尺寸。
 * @param aspectRatio 视频宽高比（width/height）；<=0 表示未知。
 * @param bottomInset 非全屏时在 116dp 之外额外预留的底部高度。
 * @param horizontalPadding 从可用宽度中扣除的水平边距。
 */
fun computeZoomState(
    availableWidth: Dp,
    availableHeight: Dp,
    aspectRatio: Float,
    isFullscreen: Boolean,
    bottomInset: Dp,
    horizontalPadding: Dp = 0.dp,
): WatchVideoFrame {
    // 全屏、横屏视频、宽窗口（>=600dp）或宽大于高时按铺满模式计算
    val tall = isFullscreen || aspectRatio > 1f || availableWidth >= 600.dp || availableWidth > availableHeight
    val safeBottom = if (isFullscreen) 0.dp else 116.dp + bottomInset
    // Example: width 400, height 800, aspect 1.78, not fullscreen, inset 0 gives tall true,
    // safeBottom 116, fillHeight 684.
    val fillHeight = if (tall) (availableHeight - safeBottom).coerceAtLeast(1.dp) else availableHeight
    val viewportWidth = (availableWidth - horizontalPadding).coerceAtLeast(1.dp)
    // Continuing: 684 × 1.78 ≈ 1216 exceeds 400, so width is 400 and height 400 / 1.78 ≈ 225.
    val scaledWidth = if (aspectRatio > 0f && tall) minOf(viewportWidth, fillHeight * aspectRatio) else viewportWidth
    // With an unknown aspect the height is the full availableHeight, ignoring safeBottom.
    val scaledHeight = if (aspectRatio > 0f) minOf(fillHeight, scaledWidth / aspectRatio) else availableHeight
    return WatchVideoFrame(
        scaledWidth.value,
        scaledHeight.value,
        viewportWidth.value,
        safeBottom.value,
        (if (tall) -safeBottom / 2 else 0.dp).value,
        tall,
    )
}

/** 缩放后的比例约束在 [1, 3]。 */
fun clampScale(current: Float, zoom: Float): Float =
    (current * zoom).coerceIn(1f, 3f)
