/*
 * Turns leftover downward drag at the top of scrollable content into a pull offset, shifts the
 * content down by it and fades in a progress circle above it. A nested scroll connection grows the
 * offset from unconsumed drag, shrinks it on upward drag, and on release decides whether to call
 * onRefresh before resetting it. While refreshing, the content rests at a fixed height.
 */
package app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Only the refreshing flag passed in keeps the indicator open after release, so the caller owns
 * that state.
 */
@Composable
fun ComicPullRefresh(
    pullEnabled: Boolean,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // 72dp caps the stored offset at twice its value and is also the release threshold.
    val maxPullPx = with(LocalDensity.current) { 72.dp.toPx() }
    val triggerPx = with(LocalDensity.current) { 56.dp.toPx() }
    // The connection is remembered per density only, so it reads these holders to see current
    // values without being rebuilt.
    val currentPullEnabled by rememberUpdatedState(pullEnabled)
    val currentRefreshing by rememberUpdatedState(refreshing)
    val currentOnRefresh by rememberUpdatedState(onRefresh)
    var offset by remember { mutableFloatStateOf(0f) }
    var showRefreshIndicator by remember { mutableStateOf(false) }

    // Disabling the pull or starting a refresh drops any drag offset, so the target becomes zero
    // or the resting height.
    LaunchedEffect(pullEnabled, refreshing) {
        if (!pullEnabled || refreshing) {
            offset = 0f
            showRefreshIndicator = false
        }
    }

    val nestedScrollConnection = remember(maxPullPx) {
        object : NestedScrollConnection {
            // Scrolling back up while pulled shrinks the pull offset first.
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (source == NestedScrollSource.Drag && offset > 0f && available.y < 0f) {
                    // Consumes only what returns the offset to zero: with offset 20px and a -60px
                    // drag, -40px is consumed, the offset becomes 0 and -20px reaches the content.
                    val consumedY = available.y.coerceAtLeast(-offset * 2)
                    offset = (offset + 0.5f * consumedY).coerceAtLeast(0f)
                    showRefreshIndicator = true
                    return Offset(0f, consumedY)
                }
                return Offset.Zero
            }

            // Leftover downward drag at the top of the content becomes pull distance.
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Runs only on drag the content left over, which happens at its top edge; all of
                // it is consumed.
                if (source == NestedScrollSource.Drag && currentPullEnabled && !currentRefreshing && available.y > 0f) {
                    showRefreshIndicator = true
                    // The offset moves half the finger distance, so 100px of drag adds 50px.
                    offset = (offset + available.y * 0.5f).coerceAtMost(maxPullPx * 2)
                    return Offset(0f, available.y)
                }
                return Offset.Zero
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                val wasPulled = offset > 0f
                // The 72dp value is passed as the threshold, so a refresh fires only after about
                // 144dp of finger travel.
                val shouldRefresh = shouldTriggerRefresh(offset, maxPullPx, currentPullEnabled && !currentRefreshing)
                showRefreshIndicator = false
                offset = 0f
                if (shouldRefresh) {
                    currentOnRefresh()
                }
                // When pulled, the whole vertical velocity is consumed so the content does not
                // fling on release.
                return if (wasPulled) Velocity(0f, available.y) else Velocity.Zero
            }
        }
    }
    val target = if (refreshing) triggerPx else offset
    // Snapping during a drag keeps the content under the finger; after release a 180ms tween eases
    // it to zero or the resting height.
    val animatedOffset by animateFloatAsState(
        targetValue = target,
        animationSpec = if (showRefreshIndicator) {
            snap()
        } else {
            tween(180)
        },
        label = "comic-pull-offset"
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .clipToBounds()
            .nestedScroll(nestedScrollConnection)
    ) {
        if (animatedOffset > 1f) {
            // The circle stays at the top until the offset passes 56dp, then moves down at half
            // the excess, and is half opaque at 28dp.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset { IntOffset(0, ((animatedOffset - triggerPx) / 2).coerceAtLeast(0f).roundToInt()) }
                    .graphicsLayer { alpha = (animatedOffset / triggerPx).coerceIn(0f, 1f) }
                    .size(40.dp)
                    .background(AppColorsLocal.current.backgroundColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                ProgressIndicator(small = true)
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .offset { IntOffset(0, animatedOffset.roundToInt()) }
        ) {
            content()
        }
    }
}

/**
 * A zero threshold never fires, since an offset of 0 would otherwise satisfy it.
 */
private fun shouldTriggerRefresh(currentOffset: Float, triggerPx: Float, pullEnabled: Boolean): Boolean {
    return currentOffset >= triggerPx && triggerPx > 0f && pullEnabled
}
