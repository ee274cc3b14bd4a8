/*
 * Draws a selection highlight behind tab-like content using positions kept in a shared
 * PagerTabState. Each target records its layout coordinates under a key through appSelectionTarget
 * and drops them when it leaves composition. The indicator modifier reports the container's own
 * coordinates to the same state, then paints optional tracks and the indicator.
 * rememberAppSelectionIndicator keeps one state per composition, selects the key on each
 * recomposition and starts the animation whenever the key changes.
 */
package app.ui

import android.animation.ValueAnimator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal fun Modifier.appSelectionIndicator(
    state: PagerTabState,
    indicatorColor: Color,
    indicatorCornerRadius: Dp = 0.dp,
    indicatorMinContentHeight: Dp? = null,
    trackColor: Color? = null,
    indicatorWidth: Dp? = null,
    indicatorRectOverride: (() -> Rect?)? = null,
): Modifier = onGloballyPositioned { state.updateLayoutCoordinates(it) }.drawBehind {
    // The canvas state and draw size are saved here and put back at the end, so the clip affects
    // only this indicator's drawing.
    val scopeSize = drawContext.size
    drawContext.canvas.save()
    // Clipping to the modifier's bounds stops tracks, and an indicator that is taller or wider
    // than its target, from painting outside the element.
    drawContext.transform.clipRect(
        0f,
        0f,
        size.width,
        size.height,
        ClipOp.Intersect,
    )

    // Draw a track behind every registered target
    if (trackColor != null) {
        for (rect in state.allRects()) {
            drawRoundRect(
                color = trackColor,
                topLeft = rect.topLeft,
                size = rect.size,
                cornerRadius = CornerRadius(indicatorCornerRadius.toPx()),
            )
        }
    }

    // An override replaces the state's rect when given; if the chosen source yields null, no
    // indicator is drawn but tracks still are.
    val rect = if (indicatorRectOverride == null) state.indicatorRect else indicatorRectOverride()
    if (rect != null) {
        // Calculate the effective height: use the larger value between the specified min content height and the current selected item's content height
        val effectiveMinHeight = if (indicatorMinContentHeight != null) {
            // The height never drops below the target's own height, e.g. a 4dp minimum at density
            // 2 is 8px, so a 40px target gives 40px and a 6px target gives 8px.
            indicatorMinContentHeight.toPx().coerceAtLeast(rect.height)
        } else {
            rect.height
        }
        // A fixed indicatorWidth overrides the target's width, and either width is centred on the
        // target below.
        val actualWidth = indicatorWidth?.toPx() ?: rect.width
        val indicatorSize = Size(actualWidth, effectiveMinHeight)
        // Calculate the top-left coordinates of the indicator
        // X: Center of the selected item minus half the indicator width
        val indicatorX = rect.center.x - (indicatorSize.width / 2f)
        // Y: Bottom of the selected item minus the indicator height
        val indicatorY = rect.bottom - effectiveMinHeight
        drawRoundRect(
            color = indicatorColor,
            topLeft = Offset(indicatorX, indicatorY),
            size = indicatorSize,
            cornerRadius = CornerRadius(indicatorCornerRadius.toPx()),
        )
    }
    drawContext.canvas.restore()
    drawContext.size = scopeSize
}

internal fun Modifier.appSelectionTarget(
    state: PagerTabState,
    key: String,
): Modifier = composed {
    // Removing the key on dispose, or when state or key changes, keeps stale coordinates of a
    // departed target out of allRects.
    DisposableEffect(state, key) { onDispose { state.removeKey(key) } }
    onGloballyPositioned { state.putCoordinates(key, it) }
}

@Composable
internal fun rememberAppSelectionIndicator(selectedKey: String): PagerTabState {
    val state = remember { PagerTabState(selectedKey) }
    // Runs on every recomposition with the current key and whether system animator scaling allows
    // animation.
    state.selectKey(selectedKey, ValueAnimator.areAnimatorsEnabled())
    // Restarts whenever selectedKey changes, cancelling the previous animation coroutine.
    LaunchedEffect(state, selectedKey) { state.animateToTarget() }
    return state
}
